/*
 * Lets the player pick a gift from a grid and send it to the user targetUid. A tap checks the
 * local coin balance against the gift's price. From ActMain it also blocks sending while the
 * player is in a game room. It then sends the request on a background task and closes the popup
 * without waiting for the reply. On success, the coins the server reports are subtracted locally,
 * and the activity type decides what follows. ActGameLand forwards the gift to its event object.
 * Other activities show a success toast, and ActMain also refreshes its coin display.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.UserGiftAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpUser;
import com.belvavia.zjh.pop.base.BasePop;

import org.json.JSONObject;

public class GiftSendPop extends BasePop implements OnClickListener
{
	private GridView giftGrid;

	int targetUid;

	public GiftSendPop(Activity ctx, int targetUid)
	{
		super(true, true);
		this.ctx = ctx;
		this.targetUid = targetUid;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_game_gift;
	}

	@Override
	protected void initView(View v)
	{
		giftGrid = (GridView) v.findViewById(R.id.giftGrid);
		v.findViewById(R.id.backButton).setOnClickListener(this);
		giftGrid.setAdapter(new UserGiftAdapter(ctx));
		giftGrid.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				// The grid position indexes both GameConfig.GiftMoneys and GameConfig.GiftIds, so
				// the adapter's item order must follow those arrays. Example: coin 500 against a
				// price of 1000 shows the not-enough toast and sends no request.
				if (SelfInfo.instance().coin >= GameConfig.GiftMoneys[position])
				{
					if (ctx instanceof ActMain)
					{
						// 在房间则不能送礼
						if (SelfInfo.instance().getInGameRoom())
						{
							ToastUtil.showMessage(ctx.getResources().getString(R.string.game_not_in_gift_room));
							dismiss();
							return;
						}
					}
					AsyncTaskNet.start(ctx, null, true, new AsyncTaskEneity()
					{

						// The gift id is taken from the tapped position when the task is created.
						// It serves both the request and the ActGameLand event.
						private final int giftId = GameConfig.GiftIds[position];

						@Override
						public String onThreadRun()
						{
							return HttpUser.sendUnlineGift(targetUid, giftId);
						}

						@Override
						public void onAfterUIRun(String result)
						{
							try
							{
								System.out.println("送礼响应：" + result);
								final JSONObject jo = new JSONObject(result);

								final int r = jo.optInt("result", -1);
								// The deduction comes from the server's d_coins and defaults to 0,
								// not from the local price. A success without that field therefore
								// leaves the local balance unchanged.
								final int dCoins = jo.optInt("d_coins", 0);
								if (r == 0)
								{
									SelfInfo.instance().coin -= dCoins;
									// In ActGameLand no toast is shown; the gift goes to the
									// activity's event object instead.
									if (ctx instanceof ActGameLand)
									{
										((ActGameLand) ctx).event.sendGift(giftId, targetUid);
									}
									else
									{
										if (ctx instanceof ActMain)
										{
											((ActMain) ctx).updateUMoney();
										}
										ToastUtil.showMessage(ctx.getResources().getString(R.string.game_gift_success));
									}

								}
								else
								{
									ToastUtil.showMessage(ctx.getResources().getString(R.string.game_gift_fail));
								}
							}
							catch (Exception e)
							{
								// Any parse or handling error, including a null result, shows the
								// not-enough-coins toast.
								ToastUtil.showMessage(ctx.getResources().getString(R.string.game_gift_coin_not_enough));
								e.printStackTrace();
							}
						}
					});
				}
				else
				{
					ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.game_gift_coin_not_enough));
				}
				// Reached on every tap path except the in-room return, which dismisses on its own.
				// The popup closes right away, and the outcome appears later as a toast or event.
				dismiss();
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backButton:
				dismiss();
				break;
		}
	}

	@Override
	protected void setWH()
	{
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
