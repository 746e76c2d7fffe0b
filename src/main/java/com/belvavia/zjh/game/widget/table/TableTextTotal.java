/*
 * Shows an accumulated total as up to eight red digit images, one child Sprite each, with the
 * highest place on the left. addTotal adds to total and redraws, and reset sets it back to 0 and
 * redraws. initPosition places the digits 20 pixels apart, from x 0 to x 140.
 */
package com.belvavia.zjh.game.widget.table;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.R;

public class TableTextTotal extends Group {
	private int total;

	public TableTextTotal() {
		super(false);
		Sprite sprite;

		for (int i = 0; i < 8; i++) {
			sprite = new Sprite(-1);
			addSprite(sprite);
		}
	}
	
	/**
	 * 显示总下注文字
	 * @param num
	 */
	private void showTotal(int num){
		int[] a = new int[8];
		int c = 1;
		for(int i=0;i<7;i++){
			c *=10;
		}
		// c starts at 10000000, so 3050 splits into 0,0,0,0,3,0,5,0.
		for(int i=0;i<8;i++){
			a[i] = num / c;
			num = num%c;
			c /= 10;
		}
		
		// A leading zero is left blank with id -1.
		if (a[0] == 0) {
			((Sprite) children.get(0)).setDrableId(-1);
		} else {
			((Sprite) children.get(0)).setDrableId(digitDrawableId(a[0]));
		}
		
		for(int i=1;i<8;i++){
			try {
				// Reads the id already set on the sprite to the left, which this left-to-right
				// loop has just updated. A zero is drawn only when that sprite shows a positive
				// id. With 3050, the four leading zeros stay blank while the zero between 3 and 5
				// is drawn. If the asset does not parse as an integer, the exception is printed
				// and this digit keeps its old image.
				int drawableId = Integer.parseInt(((Sprite) children.get(i - 1)).getAsset());
				if (a[i] > 0) {
					((Sprite) children.get(i)).setDrableId(digitDrawableId(a[i]));
				} else {
					if (drawableId > 0 && drawableId != -1) {
						((Sprite) children.get(i)).setDrableId(R.drawable.part_num_red0);
					} else {
						((Sprite) children.get(i)).setDrableId(-1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	// 取得单个数字的大图
	private static int digitDrawableId(int i) {
		int drawableId = -1;

		switch (i) {
		case 0:
			drawableId = R.drawable.part_num_red0;
			break;
		case 1:
			drawableId = R.drawable.part_num_red1;
			break;
		case 2:
			drawableId = R.drawable.part_num_red2;
			break;
		case 3:
			drawableId = R.drawable.part_num_red3;
			break;
		case 4:
			drawableId = R.drawable.part_num_red4;
			break;
		case 5:
			drawableId = R.drawable.part_num_red5;
			break;
		case 6:
			drawableId = R.drawable.part_num_red6;
			break;
		case 7:
			drawableId = R.drawable.part_num_red7;
			break;
		case 8:
			drawableId = R.drawable.part_num_red8;
			break;
		case 9:
			drawableId = R.drawable.part_num_red9;
			break;
			
		}

		return drawableId;
	}
	

	public void addTotal(int num) {
		this.total += num;
		showTotal(total);
	}

	public void initPosition(float x, float y) {
		setPosition(x, y);
		int gap = 20;
		((Sprite) children.get(0)).setPosition(0, 0);
		((Sprite) children.get(1)).setPosition(0 + gap , 0);
		((Sprite) children.get(2)).setPosition(0 + gap *2, 0);
		((Sprite) children.get(3)).setPosition(0 + gap *3, 0);
		((Sprite) children.get(4)).setPosition(0 + gap *4, 0);
		((Sprite) children.get(5)).setPosition(0 + gap *5, 0);
		((Sprite) children.get(6)).setPosition(0 + gap *6, 0);
		((Sprite) children.get(7)).setPosition(0 + gap *7, 0);
	
	}

	public void reset() {
		total = 0;
		showTotal(total);
	}
}
