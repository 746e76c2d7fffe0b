/*
 * Shows the result of a finished round as a fixed five-row list, one row per player result from a
 * GameResult. setResult supplies the result and triggers a redraw. getView then looks up each
 * row's player in the room activity's seat manager by server id to get name and avatar, and draws
 * three cards from the shared bitmap pool. Rows with no result are hidden rather than removed, so
 * the list always has five rows.
 */
package com.belvavia.zjh.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.GameResult;
import com.belvavia.zjh.entity.GameResult;
import com.belvavia.zjh.game.widget.Card;
import com.belvavia.zjh.game.widget.User;

import java.util.ArrayList;

public class RoomResultAdapter extends BaseAdapter {
	/**
	 * The row count is fixed however many results exist; results past the fifth are not shown.
	 */
	private static int rowCount = 5;

	private BaseRoomActivity activity;
	private ArrayList resultList = null;
	/**
	 * Kept for its selfPlayFlag, which is read when the local player's row is drawn.
	 */
	private GameResult gameResult = null;
	
	public RoomResultAdapter(BaseRoomActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public int getCount() {
		return rowCount;
	}

	@Override
	public GameResult.UserGameResult getItem(int position) {
		// Positions past the end of the result list give null, which getView turns into a hidden
		// row; setResult must run first because size() is called on resultList. Example: 3 results
		// give data in rows 0 to 2, and rows 3 and 4 get null.
		return position < resultList.size()
				? (GameResult.UserGameResult) resultList.get(position)
				: null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.room_adapter_resut_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.card1Image = (ImageView) convertView.findViewById(R.id.iv_card_1);
			holder.card2Image = (ImageView) convertView.findViewById(R.id.iv_card_2);
			holder.card3Image = (ImageView) convertView.findViewById(R.id.iv_card_3);
			holder.winTypeImage = (ImageView) convertView.findViewById(R.id.iv_wintype);
			holder.winMoneyText = (TextView) convertView.findViewById(R.id.tv_wmoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GameResult.UserGameResult row = this.getItem(position);
		// Every child is set GONE here and back to VISIBLE below, because a recycled view may come
		// from either kind of row.
		if (row == null) {
			holder.nameText.setVisibility(View.GONE);
			holder.avatarImage.setVisibility(View.GONE);
			holder.card1Image.setVisibility(View.GONE);
			holder.card2Image.setVisibility(View.GONE);
			holder.card3Image.setVisibility(View.GONE);
			holder.winTypeImage.setVisibility(View.GONE);
			holder.winMoneyText.setVisibility(View.GONE);
		}
		else {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.avatarImage.setVisibility(View.VISIBLE);
			holder.card1Image.setVisibility(View.VISIBLE);
			holder.card2Image.setVisibility(View.VISIBLE);
			holder.card3Image.setVisibility(View.VISIBLE);
			holder.winTypeImage.setVisibility(View.VISIBLE);
			holder.winMoneyText.setVisibility(View.VISIBLE);
			int serverSid = row.serverSid;
			// If no user is found for the id, the name and avatar updates are skipped; cards,
			// outcome and amount are still drawn.
			User user = activity.manager.seats.getUserByServerId(serverSid);
			Bitmap userIcon = user != null ? user.getIconBmp() : null;
			if (user != null) {
				if (user.isSelf()) {
					// The local player's real name and avatar are shown only when the result marks
					// them as having played; otherwise the name becomes ??? and the avatar is not
					// set.
					if (gameResult.selfPlayFlag) { // 玩家亦在游戏中，显示真实头像
						holder.nameText.setText(user.name);
						// Recycled bitmaps are skipped because drawing one throws.
						if (userIcon != null && !userIcon.isRecycled()) {
							holder.avatarImage.setImageBitmap(userIcon);
						}
					}
					else { // 玩家不玩游戏了
						holder.nameText.setText("???");
					}					
				}
				else {
					holder.nameText.setText(user.name);
					if (userIcon != null && !userIcon.isRecycled()) {
						holder.avatarImage.setImageBitmap(userIcon);
					}
				}
			}
			// A positive first card value is taken to mean all three cards are known; each value
			// is mapped to an asset name by Card.getCardAsset and loaded from the pool. Otherwise
			// all three slots share the card back bitmap.
			if (row.cards != null && row.cards[0] > 0) {
				holder.card1Image.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(Card.getCardAsset(row.cards[0])));
				holder.card2Image.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(Card.getCardAsset(row.cards[1])));
				holder.card3Image.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(Card.getCardAsset(row.cards[2])));
			}
			else {
				Bitmap bmp = SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset("room/card/card_back.png");
				holder.card1Image.setImageBitmap(bmp);
				holder.card2Image.setImageBitmap(bmp);
				holder.card3Image.setImageBitmap(bmp);
			}
			// A winType of 1 gets the win badge; any other value, including 0, gets the lost
			// badge.
			if (row.winType == 1) {
				holder.winTypeImage.setBackgroundResource(R.drawable.room_result_imgv_win);
			}
			else {
				holder.winTypeImage.setBackgroundResource(R.drawable.room_result_imgv_lost);
			}
			int winMoney = row.winMoney;
			// Only positive amounts change the text colour, to the hex colour parsed here.
			if (winMoney > 0)
				holder.winMoneyText.setTextColor(Color.parseColor("#ffcc00"));
			// Concatenating with the empty string turns the int into its decimal text; a negative
			// amount keeps its sign.
			holder.winMoneyText.setText("" + winMoney);
		}
		return convertView;
	}	
	
	/**
	 * Stores the result, takes its list, and asks the attached views to rebind.
	 */
	public void setResult(GameResult result) {
		this.gameResult = result;
		resultList = result.getResultList();
		notifyDataSetChanged();
	}

	/**
	 * Holds the seven child views of one result row.
	 */
	static class ViewHolder {
		TextView nameText;
		ImageView avatarImage;
		ImageView card1Image;
		ImageView card2Image;
		ImageView card3Image;
		ImageView winTypeImage;
		TextView winMoneyText;

		ViewHolder(RoomResultAdapter adapter) {
			this.adapter = adapter;
		}

		final RoomResultAdapter adapter;
	}

}
