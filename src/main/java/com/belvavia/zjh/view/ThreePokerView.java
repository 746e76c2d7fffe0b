/*
 * Shows a hand of three cards plus a card-type badge inside one inflated layout, with each card
 * slot an ImageView addressed by a one-based index from 1 to 3. The card-back bitmap loaded at
 * construction is shared state: reset and showCards fall back to it, so a slot shows a back until
 * showCards gets a valid array. A round is typically driven by reset, then setCard to reveal each
 * slot, showCards to put faces on them and setCardType to show the badge. paiLocation reports
 * where a slot sits on screen.
 */
package com.belvavia.zjh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tortator.surface.scene.SurfaceDrawable.BitmapPool;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.widget.Card;

public class ThreePokerView extends FrameLayout {
	private Context context;
	private ImageView firstCardView,secondCardView,thirdCardView,cardTypeView;
	/**
	 * Loaded once per view in each constructor and reused for every face-down slot.
	 */
	private Bitmap cardBackBitmap;
	
	/**
	 * All three constructors repeat the same inflate, view lookup and bitmap load, so a change to
	 * one must be copied to the other two.
	 */
	public ThreePokerView(Context context) {
		super(context);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_three_poker, this);
		
		firstCardView = (ImageView) this.findViewById(R.id.wanren1_1);
		secondCardView = (ImageView) this.findViewById(R.id.wanren1_2);
		thirdCardView = (ImageView) this.findViewById(R.id.wanren1_3);
		cardTypeView = (ImageView) this.findViewById(R.id.wanren1_text);
		
		cardBackBitmap = BitmapPool.instance()
				.getBitmapAsset("room/card/card_back.png");
	}
	
	public ThreePokerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_three_poker, this);
		
		firstCardView = (ImageView) this.findViewById(R.id.wanren1_1);
		secondCardView = (ImageView) this.findViewById(R.id.wanren1_2);
		thirdCardView = (ImageView) this.findViewById(R.id.wanren1_3);
		cardTypeView = (ImageView) this.findViewById(R.id.wanren1_text);
		
		cardBackBitmap = BitmapPool.instance()
				.getBitmapAsset("room/card/card_back.png");

	}

	public ThreePokerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_three_poker, this);
		
		firstCardView = (ImageView) this.findViewById(R.id.wanren1_1);
		secondCardView = (ImageView) this.findViewById(R.id.wanren1_2);
		thirdCardView = (ImageView) this.findViewById(R.id.wanren1_3);
		cardTypeView = (ImageView) this.findViewById(R.id.wanren1_text);
		
		cardBackBitmap = BitmapPool.instance()
				.getBitmapAsset("room/card/card_back.png");
	}
	
	/**
	 * Returns the on-screen x and y of card slot 1, 2 or 3 as filled by getLocationOnScreen. An
	 * index of 4 or more gives null, while 0 or a negative index gives a new array left at {0, 0}
	 * because no branch fills it.
	 */
	public int[] paiLocation(int cardIndex){
		if(cardIndex>=4){
			return null;
		}
		final int location[] = new int[2];
		if(cardIndex==1){
			firstCardView.getLocationOnScreen(location);
		} else if(cardIndex==2){
			secondCardView.getLocationOnScreen(location);
		}  else if(cardIndex==3){
			thirdCardView.getLocationOnScreen(location);
		}
		return location;
	}
	
	/**
	 * The badge is set GONE and its background cleared, while the cards go INVISIBLE rather than
	 * GONE, so they keep their layout space and paiLocation can still report where each slot sits.
	 */
	public void reset(){
		cardTypeView.setBackground(null);
		cardTypeView.setVisibility(GONE);
		
		firstCardView.setImageBitmap(cardBackBitmap);
		secondCardView.setImageBitmap(cardBackBitmap);
		thirdCardView.setImageBitmap(cardBackBitmap);
		firstCardView.setVisibility(INVISIBLE);
		secondCardView.setVisibility(INVISIBLE);
		thirdCardView.setVisibility(INVISIBLE);
	}
		
	
	/**
	 * Only makes a slot visible; the image it shows is whatever reset or showCards last put there.
	 * Indices outside 1 to 3 are ignored.
	 */
	public void setCard(int index){
		if(index==1){
			firstCardView.setVisibility(VISIBLE);
		} else if(index==2){
			secondCardView.setVisibility(VISIBLE);
		} else if(index==3){
			thirdCardView.setVisibility(VISIBLE);
		}
	}
		
	/**
	 * Types 1 and 2 share the same drawable pair. A positive sameColor picks the _win drawable and
	 * zero or negative the _lose one. Any other type clears the background, yet the badge is still
	 * made visible at the end.
	 */
	public void setCardType(int type, int sameColor){
		switch (type) {
		case 1:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_sanpai_win:R.drawable.wanren_sanpai_lose);
			break;
			
		case 2:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_sanpai_win:R.drawable.wanren_sanpai_lose);
			break;

		case 3:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_duizi_win:R.drawable.wanren_duizi_lose);
			break;
			
		case 4:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_shunzi_win:R.drawable.wanren_shunzi_lose);
			break;
			
		case 5:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_jinhua_win:R.drawable.wanren_jinhua_lose);
			break;
			
		case 6:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_shunjin_win:R.drawable.wanren_shunjin_lose);
			break;
			
		case 7:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_baozi_win:R.drawable.wanren_baozi_lose);
			break;
			
		case 8:
			cardTypeView.setBackgroundResource(sameColor>0?R.drawable.wanren_aaa_win:R.drawable.wanren_aaa_lose);
			break;

		default:
			cardTypeView.setBackground(null);
			break;
		}
		cardTypeView.setVisibility(VISIBLE);
	}
	
	/**
	 * Only cards[0] is checked for a positive value: a null array, fewer than three entries or
	 * cards[0] of zero or less puts backs on all three slots. Otherwise each value goes through
	 * Card.getCardAsset to an asset path that the pool loads. Visibility is left unchanged, so
	 * setCard is still needed to reveal the slots.
	 */
	public void showCards(int cards[]){
		if(cards==null || cards.length<3 || cards[0]<=0){
			firstCardView.setImageBitmap(cardBackBitmap);
			secondCardView.setImageBitmap(cardBackBitmap);
			thirdCardView.setImageBitmap(cardBackBitmap);
			return;
			
		}
		
		firstCardView.setImageBitmap(BitmapPool.instance()
				.getBitmapAsset(Card.getCardAsset(cards[0])));
		secondCardView.setImageBitmap(BitmapPool.instance()
				.getBitmapAsset(Card.getCardAsset(cards[1])));
		thirdCardView.setImageBitmap(BitmapPool.instance()
				.getBitmapAsset(Card.getCardAsset(cards[2])));
	}
}
