/*
 * Daily login reward pop for the hall screen, which also holds a sixteen-slot lucky wheel.
 * initView fills its labels from the SelfInfo singleton. onClick then sends taps either to
 * dayReward, which claims the day's coins through HttpMarket, or to a lucky draw through
 * HttpLucky, whose reply feeds luckDraw to spin the wheel. Both network paths write their results
 * back into SelfInfo and refresh the lucky button, the free-draw count and the owning ActMain's
 * money display. The drawing flag, resultMsg and needUpdate are shared between the draw request
 * and the animation listener, which shows the message and clears the flag once the spin ends.
 */
package com.belvavia.zjh.pop.hall;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.RewardGridViewAdapter;
import com.belvavia.zjh.coin.drop.DropCoin;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpLucky;
import com.belvavia.zjh.net.http.HttpMarket;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BaseGrayPop;
import com.belvavia.zjh.utils.MoneyToType;

import org.json.JSONObject;

/**
 * 每日登录奖励弹窗
 */
public class DayLoginRewardPop extends BaseGrayPop implements OnClickListener {


	private Button closeBtn;
	private TextView vipText;
	private TextView moneyText;
	Button dayRewardBtn;
	private TextView vipTipText;
	private Button marketBtn;
	TextView freeText;
	private GridView rewardGrid;
	private TextView luckMsgText;

	private ImageView wheelImage;
	Button luckyBtn;

	ActMain activity;

	RewardGridViewAdapter rewardAdapter;
	
	/**
	 * Message from the last successful draw reply; it is set before the spin starts and shown by
	 * the animation listener when the wheel stops.
	 */
	String resultMsg = "";
	/**
	 * True from the moment a draw request runs until the reply fails or the spin ends; a tap on
	 * the lucky button in that time only shows a toast.
	 */
	boolean drawing = false;
	RotateAnimation rotateAnim = null;
	/**
	 * Copy of the draw reply's update field; a value of 1 makes the end of the spin call
	 * activity.updateUserInfo.
	 */
	int needUpdate = 0;

	public DayLoginRewardPop(ActMain ctx) {
		super(false, true);
		activity = ctx;
		this.ctx = ctx;
	}

	@Override
	protected void initView(View view) {
		closeBtn = (Button) view.findViewById(R.id.day_reward_close);
		closeBtn.setOnClickListener(this);
		closeBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		
		vipText = (TextView)view.findViewById(R.id.day_reward_vip);
		vipText.setText(new StringBuffer(GameApp.instance().getResources().getString(R.string.text_VIPLevel)).append(SelfInfo.instance().vip));

		moneyText = (TextView)view.findViewById(R.id.day_reward_money);
		moneyText.setText(new StringBuffer(MoneyToType.money2W(SelfInfo.instance().dayReward)));

		dayRewardBtn = (Button)view.findViewById(R.id.day_reward_get);
		dayRewardBtn.setOnClickListener(this);
		
		vipTipText = (TextView)view.findViewById(R.id.day_reward_vipmoney_text);
		// The hint is built from two numbers: the next VIP level (vip + 1), and a second value
		// that is 2 at VIP 0 and vip + 2 otherwise, so VIP 0 shows 1 and 2 while VIP 3 shows 4 and
		// 5.
		vipTipText.setText(new StringBuffer(GameApp.instance().getResources()
				.getString(R.string.dialog_dayreward_vip))
				.append(SelfInfo.instance().vip +1)
				.append(GameApp.instance().getResources().getString(R.string.dialog_dayreward_vip_next))
				.append(SelfInfo.instance().vip == 0 ? 2 : SelfInfo.instance().vip + 2)
				.append(GameApp.instance().getResources().getString(R.string.dialog_dayreward_vip_next_times)));
		
		marketBtn = (Button)view.findViewById(R.id.day_reward_market_btn);
		marketBtn.setOnClickListener(this);
		
		wheelImage = (ImageView)view.findViewById(R.id.day_reward_wheel_img);

		luckyBtn = (Button)view.findViewById(R.id.day_reward_lucky_btn);
		luckyBtn.setOnClickListener(this);

		// With no free draws left, the lucky button takes the market-button look and the zero-free
		// text. The same two-way choice is repeated after a claim, after a draw reply and after
		// each spin, so the button keeps matching SelfInfo.free.
		if(SelfInfo.instance().free <= 0){
			luckyBtn.setBackgroundResource(R.drawable.lb_maketbtn);
			luckyBtn.setText(GameApp.instance().getResources().getString(R.string.lucky_zhuan_text_free_zero));
		}else{
			luckyBtn.setBackgroundResource(R.drawable.whw_luckyui_cjbtn);
			luckyBtn.setText(GameApp.instance().getResources().getString(R.string.lucky_zhuan_text_free));
		}
		
		freeText = (TextView)view.findViewById(R.id.day_reward_free_msg);
		freeText.setText(new StringBuffer(GameApp.instance().getResources().getString(R.string.lucky_free_text))
				.append(SelfInfo.instance().free)
				.append(GameApp.instance().getResources().getString(R.string.dialog_comm_unit_cs)));
		
		
		rewardGrid = (GridView)view.findViewById(R.id.day_reward_gridview);
		// The adapter is kept in a field so that dayReward can call notifyDataSetChanged after it
		// updates SelfInfo.
		rewardGrid.setAdapter(rewardAdapter = new RewardGridViewAdapter());
				 

		luckMsgText = (TextView)view.findViewById(R.id.day_reward_lucky_message);
		luckMsgText.setText(SelfInfo.instance().luck_msg);
	}

	@Override
	protected int getLayout() {
		return R.layout.dialog_dayreward;
	}
	
	public void upVip(){
		int curvip = SelfInfo.instance().vip;
		new MarketPop(activity).show(3);
	}
	
	/**
	 * Claims the daily reward. HttpMarket.dayReward is called in onThreadRun and its reply is
	 * applied in onAfterUIRun; the claim button only calls this while SelfInfo.dayReward is
	 * positive.
	 */
	public void dayReward(){
		
		AsyncTaskNet.start(activity, null, true, new AsyncTaskNet.AsyncTaskEneity(){

			@Override
			public String onThreadRun() {
				return HttpMarket.dayReward();
			}

			@Override
			public void onAfterUIRun(String jsonStr) {
				try {
					JSONObject soi = new JSONObject(jsonStr);
					// A missing result defaults to -1, which skips every success step below.
					int result = soi.optInt("result",-1);
					String msg = soi.optString("msg", "");
					int addcoins = soi.optInt("addcoins", 0);
					int addaccus = soi.optInt("addaccus", 0);
					int freetime = soi.optInt("freetime", 0);
					
					// addcoins is credited and the money display refreshed before result is
					// checked, so coins in a reply with a non-zero result are still added.
					SelfInfo.instance().coin += addcoins;
                    
					activity.updateUMoney();
					
					if(result == 0){
						if(addaccus > 0)
							SelfInfo.instance().accu += addaccus;
						if(freetime > 0){
							SelfInfo.instance().free += freetime;
							freeText.setText(new StringBuffer(activity.getResources().getString(R.string.lucky_free_text))
							.append(SelfInfo.instance().free)
							.append(activity.getResources().getString(R.string.dialog_comm_unit_cs)));
						}
						// When the server sends no message, a summary is assembled from the three
						// amounts in the order coins, points, draws.
						if(msg == null || msg.equals(""))
							msg = new StringBuffer(activity.getResources().getString(R.string.lucky_result_prefix))
							.append(addcoins).append(activity.getResources().getString(R.string.lucky_result_coins)).append(", ")
							.append(addaccus).append(activity.getResources().getString(R.string.string_points)).append(", ")
							.append(freetime).append(activity.getResources().getString(R.string.lucky_result_times)).toString();
						
						if(SelfInfo.instance().free <= 0){
							luckyBtn.setBackgroundResource(R.drawable.lb_maketbtn);
							luckyBtn.setText(GameApp.instance().getResources().getString(R.string.lucky_zhuan_text_free_zero));
						}else{
							luckyBtn.setBackgroundResource(R.drawable.whw_luckyui_cjbtn);
							luckyBtn.setText(activity.getResources().getString(R.string.lucky_zhuan_text_free));
						}
						
						// Zeroing dayReward makes later taps on the claim button do nothing, and
						// the button switches to its already-claimed look.
						SelfInfo.instance().dayReward = 0;
						SelfInfo.instance().condays ++;
						dayRewardBtn.setBackgroundResource(R.drawable.dialog_dayreward_btn_notget);
						dayRewardBtn.setText(activity.getResources().getString(R.string.dialog_dayreward_btn_text_notget));
						
						rewardAdapter.notifyDataSetChanged();
						ToastUtil.showMessage(msg);
						Intent intent = new Intent(activity,DropCoin.class);
		                activity.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.day_reward_lucky_btn:
			
			if(SelfInfo.instance().free <= 0){ // no free draws left, go to the lucky page
                this.dismiss();
                ActMain.toLucky(activity);
				return;
			}
	    
			// Stops a second request or spin from starting while one is in progress.
			if(drawing){
				ToastUtil.showMessage(activity.getResources().getString(R.string.lucky_drawing));
				return;
			}
			
			AsyncTaskNet.start(activity, null, false, new AsyncTaskNet.AsyncTaskEneity(){

				@Override
				public String onThreadRun() {
					// The flag is set when the request runs, not at the moment of the tap.
					drawing = true;
					return HttpLucky.get_lucky_result(SelfInfo.instance().getUID(), SelfInfo.instance().token);
				}

				@Override
				public void onAfterUIRun(String jsonStr) {
					try {
						// A null reply means the request failed: a tip pop is shown and drawing is
						// cleared so the player can try again.
						if(jsonStr == null){
							CommTipPop tp = new CommTipPop(GameApp.instance().currentAct,activity.getResources().getString(R.string.lucky_drawfailed_tervererror),true);
							tp.show();
							drawing = false;
							return;
						}
						JSONObject soi = new JSONObject(jsonStr);
						// Unlike in dayReward, a missing result here defaults to 0 and counts as
						// success.
						int result = soi.optInt("result",0);
						
						if(result == 0){
							int bid = soi.optInt("bid", 0);
							// free and coin are overwritten with the server's totals, not
							// incremented.
							SelfInfo.instance().free = soi.optInt("free", 0);
							SelfInfo.instance().coin = soi.optLong("coin", 0);

							JSONObject props = soi.optJSONObject("props");
							// update and msg are kept in fields because they are used only when
							// the spin ends.
							needUpdate = soi.optInt("update", 0);
							resultMsg = soi.optString("msg", activity.getResources().getString(R.string.lucky_null_errormsg));
							
							// The tool set is replaced only when the reply includes props.
							if(null != props){
								SelfInfo.instance().tools = props;
							}
							
							if(SelfInfo.instance().free <= 0){
								luckyBtn.setBackgroundResource(R.drawable.lb_maketbtn);
								luckyBtn.setText(GameApp.instance().getResources().getString(R.string.lucky_zhuan_text_free_zero));
							}else{
								luckyBtn.setBackgroundResource(R.drawable.whw_luckyui_cjbtn);
								luckyBtn.setText(activity.getResources().getString(R.string.lucky_zhuan_text_free));
							}
							 
							// bid counts from 1 while luckDraw takes bid - 1, so bid 3 becomes dir
							// 2 and the wheel stops at 315 degrees.
							luckDraw(bid -1);
						}else{
							// On a non-zero result no spin runs; drawing is cleared so the button
							// works again.
							drawing = false;
							resultMsg = activity.getResources().getString(R.string.lucky_null_failed);
						}
                        
					}catch(Exception e){
						// Parse errors also clear drawing, so the wheel is not left locked.
						drawing = false;
						e.printStackTrace();
					}
				}
				
			});
			break;
		case R.id.day_reward_close:
			this.dismiss();
			break;
		case R.id.day_reward_get:
			// A claim is only attempted while a reward is pending.
			if(SelfInfo.instance().dayReward > 0){
				dayReward();
			}
			break;
		case R.id.day_reward_market_btn:
			// The market opens against GameApp's Hall with argument 2, not against this pop's
			// activity.
			new MarketPop(GameApp.instance().Hall,2).show();
			break;
		default:
			// Any other view id closes the pop.
			this.dismiss();
			break;
		}
		
	}

	// the wheel has 16 slots of 22.5 degrees; it spins three full turns before stopping on the slot
	public void luckDraw(int dir){
		// Case n gives 360 - 22.5 * n degrees for n from 1 to 16, with 16 giving 0. dir 0, which
		// bid 1 produces, and any value outside 1 to 16 also give 0.
		float degree = 0f;
		switch (dir){
		case 1:
			degree = 337.5f;
			break;
		case 2:
			degree = 315f;
			break;
		case 3:
			degree = 292.5f;
			break;
		case 4:
			degree = 270f;
			break;
		case 5:
			degree = 247.5f;
			break;
		case 6:
			degree = 225f;
			break;
		case 7:
			degree = 202.5f;
			break;
		case 8:
			degree = 180f;
			break;
		case 9:
			degree = 157.5f;
			break;
		case 10:
			degree = 135f;
			break;
		case 11:
			degree = 112.5f;
			break;
		case 12:
			degree = 90f;
			break;
		case 13:
			degree = 67.5f;
			break;
		case 14:
			degree = 45f;
			break;
		case 15:
			degree = 22.5f;
			break;
		case 16:
			degree = 0f;
			break;
		default:
			degree = 0f;
			break;
		}
		// The end angle is 1080 plus the slot angle, about the wheel's centre; for example, dir 2
		// turns the wheel 1395 degrees.
		rotateAnim = new RotateAnimation(0, 1080 +degree, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// fillAfter keeps the wheel at its final angle after the 3-second spin instead of snapping
		// back to the start.
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(3000);
		rotateAnim.setRepeatCount(0);
		rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnim.setRepeatMode(Animation.REVERSE);
		
		rotateAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs once the spin stops. It clears drawing, shows resultMsg and refreshes the
				// money and free-draw text, and it fetches fresh user info when the reply asked
				// for it.
				drawing = false;
				
				CommTipPop tp = new CommTipPop(activity, resultMsg, false);
				tp.show();
				activity.updateUMoney();
				freeText.setText(new StringBuffer(activity.getResources().getString(R.string.lucky_free_text))
				.append(SelfInfo.instance().free)
				.append(activity.getResources().getString(R.string.dialog_comm_unit_cs)));
				
				if(needUpdate == 1){
					activity.updateUserInfo();
				}
				
				if(SelfInfo.instance().free <= 0){
					luckyBtn.setBackgroundResource(R.drawable.lb_maketbtn);
					luckyBtn.setText(GameApp.instance().getResources().getString(R.string.lucky_zhuan_text_free_zero));
				}else{
					luckyBtn.setBackgroundResource(R.drawable.whw_luckyui_cjbtn);
					luckyBtn.setText(activity.getResources().getString(R.string.lucky_zhuan_text_free));
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) { 
			}

			@Override
			public void onAnimationStart(Animation animation) { 
			}
		});
		wheelImage.startAnimation(rotateAnim);
	}

	@Override
	public void showAtLocation(int parent, int x, int y) {
		// The arguments are ignored: the pop is always centred on the activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		activity.showFirstRecharge();
	}
}
