/*
 * Shows the in-room lottery popup: a betting view with six areas and a result view with three
 * cards, both drawn from the shared state in GameApp.instance().lotteryInfo. show() asks
 * lotterySoc for data. updataLottery, updataStart, updataViewText and updataResult then redraw
 * from that state, and updataLottery or updataStart may start a MyCount timer that writes
 * countdownText. A tap on an area goes through canBet, which checks coins, per-area counts and the
 * static onTrueClick gate before the room socket sends nums bets. Digit images are cut from one
 * drawable into a static cache, which destoryBitmap releases when the popup closes.
 */
package com.belvavia.zjh.pop.room;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.widget.BaseCard;
import com.belvavia.zjh.pop.base.BaseGrayPop;
import com.belvavia.zjh.utils.BitmapUtil;
import com.belvavia.zjh.utils.MoneyToType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 房间内彩票弹窗
 */
public class RoomLotteryPop extends BaseGrayPop implements View.OnClickListener {
    /**
     * Static gate for betting: updataLottery sets it true and a bet accepted by canBet sets it
     * false, so at most one bet goes out per refresh. The constructor and a failed refresh also
     * clear it.
     */
    public static boolean onTrueClick = false;
	/**
	 * Labels for the winning area, indexed by area number minus 1, so area 1 maps to the first
	 * entry. updataResult reads it with win_area and updataLottery with last_area.
	 */
	public static final String[] last_area={"AAA","豹子","顺金","金花","顺子","对子","散牌"};
	private BaseRoomActivity roomActivity = null;
	private LinearLayout bettingLayout;		//投注界面
	private LinearLayout resultLayout;		//开奖界面
	public Button lottery_history;
	private TextView lastBonusText;			//上期发放奖金
	private TextView peopleCountText;		//本期投注人数
	private TextView totalMoneyText;		//本期投注总额
	/**
	 * Package-private so MyCount can write the remaining seconds into it.
	 */
	TextView countdownText;					//倒计时
	private ImageView area1LowImg;			//下注区注数个位
	private ImageView area2LowImg;
	private ImageView area3LowImg;
	private ImageView area4LowImg;
	private ImageView area5LowImg;
	private ImageView area6LowImg;
	private ImageView area1HighImg;			//下注区注数十位
	private ImageView area2HighImg;
	private ImageView area3HighImg;
	private ImageView area4HighImg;
	private ImageView area5HighImg;
	private ImageView area6HighImg;
	private TextView resultText;			//开奖结果
	private ImageView card1Img;			//扑克第一张
	private ImageView card2Img;			//扑克第二张
	private ImageView card3Img;			//扑克第三张
	private ImageView digitHundredImg;		//本局投注总额:百
	private ImageView digitTenImg;			//本局投注总额:十
	private ImageView digitUnitImg;			//本局投注总额:个位数
	
	private LinearLayout betArea1Layout;		//1号下注区
	private LinearLayout betArea2Layout;
	private LinearLayout betArea3Layout;
	private LinearLayout betArea4Layout;
	private LinearLayout betArea5Layout;
	private LinearLayout betArea6Layout;
	
	/**
	 * Card reveal animations, loaded once in updataResult and reused on later draws; only
	 * winAnimIn carries the listener that calls setCards.
	 */
	Animation winAnimIn;
	Animation winAnimOut;
	AlphaAnimation winBlinkAnim;//开奖结果闪烁动画
	AnimationDrawable cardAnim;

	private TextView lastAreaText;
	/**
	 * updataStart and updataLottery cancel the old timer before replacing it, and
	 * onListenerDismiss cancels and clears it so no tick writes to a closed popup.
	 */
	private MyCount countDownTimer;
	 TextPaint winTextPaint;//开奖中奖信息,用于设置字体加粗
	 /**
	     * @param roomActivity 所在的房间界面
	     */
	public RoomLotteryPop(BaseRoomActivity roomActivity) {
		super(false, true);
		 //创建全透透明背景
		 ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		 pop.setBackgroundDrawable(dw);
		this.roomActivity = roomActivity;
		this.ctx = roomActivity;
		// Each new popup starts with betting closed until updataLottery opens the gate.
		onTrueClick = false;
	}

	@Override
	protected void setWH() {
		this.width = LayoutParams.WRAP_CONTENT;
		this.height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.layout_roomlottery;
	}
	private Button closeBtn;
	public Button lottery_btn_num;
	@Override
	protected void initView(View c) {
		closeBtn = (Button) c.findViewById(R.id.roomlotterybtnclose);
		closeBtn.setOnClickListener(this);
		closeBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		
		lottery_btn_num = (Button) c.findViewById(R.id.lottery_btn_num);
		lottery_btn_num.setOnClickListener(this);
		lottery_btn_num.setOnTouchListener(GameApp.instance().getTouchListener());
		
		lottery_history = (Button) c.findViewById(R.id.lottery_history);
		lottery_history.setOnClickListener(this);
		lottery_history.setOnTouchListener(GameApp.instance().getTouchListener());
		
        // nums is static and outlives the popup, so an earlier choice of 5 or 10 is kept; any
        // other value, including the initial 0, becomes 1.
        if(nums !=5 && nums !=10){
        	nums =1;
        }
        
        lottery_btn_num.setText("X "+nums+"注");
        lottery_btn_num.getPaint().setFakeBoldText(true);
		bettingLayout = (LinearLayout) c.findViewById(R.id.betting_Layout);
		resultLayout = (LinearLayout) c.findViewById(R.id.result_Layout);
		lastBonusText = (TextView) c.findViewById(R.id.last_bonus_text);
		peopleCountText = (TextView) c.findViewById(R.id.people_count_text);
		totalMoneyText = (TextView) c.findViewById(R.id.total_money_text);
		lastAreaText = (TextView) c.findViewById(R.id.last_area_text);
		countdownText = (TextView) c.findViewById(R.id.countdown_text);
		resultText = (TextView) c.findViewById(R.id.result_text);
		// Placeholder values shown until lottery data arrives.
		setViewText(lastBonusText,"上期发放奖金：","0万");
    	setViewText(peopleCountText,"本期投注人数：","0人");
    	setViewText(totalMoneyText,"本期投注总额：","0万");
		// num3, num2 and num1 hold the hundreds, tens and units of the round total drawn by
		// setMoneyImg.
		digitHundredImg = (ImageView) c.findViewById(R.id.num3);
		digitTenImg = (ImageView) c.findViewById(R.id.num2);
		digitUnitImg = (ImageView) c.findViewById(R.id.num1);
		
		// Low images hold each area's units digit and High images its tens digit; setNumImg fills
		// them.
		area1LowImg = (ImageView) c.findViewById(R.id.bet_1num_img);
		area2LowImg = (ImageView) c.findViewById(R.id.bet_2num_img);
		area3LowImg = (ImageView) c.findViewById(R.id.bet_3num_img);
		area4LowImg = (ImageView) c.findViewById(R.id.bet_4num_img);
		area5LowImg = (ImageView) c.findViewById(R.id.bet_5num_img);
		area6LowImg = (ImageView) c.findViewById(R.id.bet_6num_img);
		area1HighImg = (ImageView) c.findViewById(R.id.bet_1num_img_2);
		area2HighImg = (ImageView) c.findViewById(R.id.bet_2num_img_2);
		area3HighImg = (ImageView) c.findViewById(R.id.bet_3num_img_2);
		area4HighImg = (ImageView) c.findViewById(R.id.bet_4num_img_2);
		area5HighImg = (ImageView) c.findViewById(R.id.bet_5num_img_2);
		area6HighImg = (ImageView) c.findViewById(R.id.bet_6num_img_2);
		
		card1Img = (ImageView) c.findViewById(R.id.lottery_card1);
		card2Img = (ImageView) c.findViewById(R.id.lottery_card2);
		card3Img = (ImageView) c.findViewById(R.id.lottery_card3);
		// Cards start face down until a result is drawn.
		updataSetCardVoid();
		
		betArea1Layout = (LinearLayout) c.findViewById(R.id.bet_1num_section);
		betArea2Layout = (LinearLayout) c.findViewById(R.id.bet_2num_section);
		betArea3Layout = (LinearLayout) c.findViewById(R.id.bet_3num_section);
		betArea4Layout = (LinearLayout) c.findViewById(R.id.bet_4num_section);
		betArea5Layout = (LinearLayout) c.findViewById(R.id.bet_5num_section);
		betArea6Layout = (LinearLayout) c.findViewById(R.id.bet_6num_section);
		
		// All six areas share onClick, which tells them apart by view id.
		betArea1Layout.setOnClickListener(this);
		betArea2Layout.setOnClickListener(this);
		betArea3Layout.setOnClickListener(this);
		betArea4Layout.setOnClickListener(this);
		betArea5Layout.setOnClickListener(this);
		betArea6Layout.setOnClickListener(this);

	}

	@Override
	public void show() {
		// The data request goes out on every opening, before super.show(), not only on the first.
		GameApp.instance().lotterySoc.getLotteryData();
		super.show();
	}
	
	
	
	/**扑克牌背面*/
	public void updataSetCardVoid(){
		 // The same card-back asset goes on all three cards and covers whatever faces the last
		 // round showed.
		 card1Img.setImageBitmap(SurfaceDrawable.getBitmap("room/card/card_back.png"));
		 card2Img.setImageBitmap(SurfaceDrawable.getBitmap("room/card/card_back.png"));
		 card3Img.setImageBitmap(SurfaceDrawable.getBitmap("room/card/card_back.png"));
	}
	
	
	/**
	 * 设置文本框文字
	 * @param tv
	 * @param prefix
	 * @param text
	 */
	public void setViewText(TextView tv,String prefix,String text){
		tv.setText(text);
	}
	
	
	/**
	 * 更新扑克牌
	 */
	public void setCards(){
		// cards in lotteryInfo is a JSON array of card codes; BaseCard.getCardAsset maps each code
		// to an asset path, which SurfaceDrawable loads.
		int length=GameApp.instance().lotteryInfo.cards.length();
		for(int j=0;j<length;j++){
			try {
				String cardAsset = BaseCard.getCardAsset(GameApp.instance().lotteryInfo.cards.getInt(j));
				// add(j, …) inserts rather than replaces, so the newest bitmaps land at the front
				// and older ones are pushed back. A code that fails to parse is logged and
				// skipped.
				cards.add(j, SurfaceDrawable.getBitmap(cardAsset));
			} catch (JSONException e) {e.printStackTrace();}
		}

		// Expects at least three bitmaps in the list; only the first three are shown.
		card1Img.setImageBitmap((Bitmap) cards.get(0));
		card2Img.setImageBitmap((Bitmap) cards.get(1));
		card3Img.setImageBitmap((Bitmap) cards.get(2));
	}
	
	/**
	 * Draws a splitDigits result into a two-image counter. A one-digit array sets only unitImg and
	 * leaves tenImg as it was; [4, 7] for 47 sets tens 4 and units 7.
	 */
	public void setNumImg(ImageView unitImg , ImageView tenImg, int[] nums){
		if(nums.length<2){
			unitImg.setImageBitmap(getBitmapNum(nums[0]));
		} else {
			int ten = nums[0];
			int unit= nums[1];
			tenImg.setImageBitmap(getBitmapNum(ten));
			unitImg.setImageBitmap(getBitmapNum(unit));
		}
	}

    /**
     * Raw list of card Bitmaps for the result view, filled by setCards.
     */
    public ArrayList cards = new ArrayList();
    
	/**
	 * 更新定时抽奖统计金额界面
	 */
	public void setMoneyImg(){
		// down_list holds the bet count of each area, and each count is doubled: counts [3, 0, 5,
		// 0, 0, 0] give 16, drawn as tens 1 and units 6.
		JSONArray ja = GameApp.instance().lotteryInfo.down_list;
		int sum =0;
		int lenNum = ja.length();
		for(int j=0;j<lenNum;j++){
			try {
				sum+=ja.getInt(j)*2;//统计注数总额
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Only one to three digits are drawn, and each branch sets just the images its digit count
		// needs; 250 sets all three as 2, 5, 0.
		if(sum>=0){
			int[] nums = splitDigits(sum);
			int len = nums.length;
			if(len < 2)
			{
				int units = nums[0];
				digitUnitImg.setImageBitmap(getBitmapNum(units));
			}else if(len < 3){
				int ten = nums[0];
				int unit= nums[1];
				digitTenImg.setImageBitmap(getBitmapNum(ten));
				digitUnitImg.setImageBitmap(getBitmapNum(unit));
			}else if(len < 4){
				int hundred = nums[0];
				int ten = nums[1];
				int unit = nums[2];
				digitHundredImg.setImageBitmap(getBitmapNum(hundred));
				digitTenImg.setImageBitmap(getBitmapNum(ten));
				digitUnitImg.setImageBitmap(getBitmapNum(unit));
			}
		}
	}
	
	/**
	 * 更新下注区图片
	 */
	public void updataBtnImg(){
		try {
			// optInt treats an area missing from down_list as 0, so a short array still redraws
			// all six areas.
			if(GameApp.instance().lotteryInfo.down_list != null){
				setNumImg(area1LowImg, area1HighImg, splitDigits(GameApp.instance().lotteryInfo.down_list.optInt(0, 0)));
				setNumImg(area2LowImg, area2HighImg, splitDigits(GameApp.instance().lotteryInfo.down_list.optInt(1, 0)));
				setNumImg(area3LowImg, area3HighImg, splitDigits(GameApp.instance().lotteryInfo.down_list.optInt(2, 0)));
				setNumImg(area4LowImg, area4HighImg, splitDigits(GameApp.instance().lotteryInfo.down_list.optInt(3, 0)));
				setNumImg(area5LowImg, area5HighImg, splitDigits(GameApp.instance().lotteryInfo.down_list.optInt(4, 0)));
				setNumImg(area6LowImg, area6HighImg, splitDigits(GameApp.instance().lotteryInfo.down_list.optInt(5, 0)));

				// The total is redrawn in the same pass, which keeps the area digits and the total
				// in step.
				setMoneyImg();//更新投注总额图片
			}
		} catch (Exception e) {
			// A failure is logged, and any area not yet reached keeps its old digits.
			e.printStackTrace();
			LogUtil.d("lottery","响应投注更新图片失败："+e.getLocalizedMessage()  );
		}
	} 
	
	/**
	 * Created on the first history request and reused; dismiss closes it along with this popup.
	 */
	private LotteryChartPop historyPop = null;
	
	public void showHistoryPop(JSONArray data){
		if(historyPop==null){
			historyPop = new LotteryChartPop(this.ctx);
		}
		historyPop.show(data);
	}
	
	@Override
	public void dismiss() {
		// The history window is closed first so it does not stay open once this popup is gone.
		if(historyPop!=null && historyPop.isShowing()){
			historyPop.dismiss();
		}
		
		super.dismiss();
	}
	/**检测当前是否能进行下一注的投注*/
	private boolean canBet(int ways){
		boolean flag = false;
		long selfMoney  = roomActivity.manager.seats.getSelf().coin;
		int sum =0;
		// sum doubles each area's count, as setMoneyImg does; a null down_list leaves it at 0.
		if(null!=GameApp.instance().lotteryInfo.down_list){
    		JSONArray ja = GameApp.instance().lotteryInfo.down_list;
    		int  len = ja.length();
    		for(int i=0;i<len;i++){
    			int val = 0;
    			try {
    				val = ja.getInt(i);
    				sum+=(val*2);
    			} catch (JSONException e) {
    				e.printStackTrace();
    				LogUtil.d("lottery","RoomLotteryPop.setMoney()解析json出错");
    			}
    		}
    	}
		if(selfMoney < nums*20000){
			LogUtil.d("lottery","当前的投注状态："+GameApp.instance().lotteryInfo.now_status);
			ToastUtil.showMessage("您的金币小于您的投注额,不能进行投注");
			QuickStorePop pop = new QuickStorePop(ctx, 1);
			pop.show();
		}else if(nums + ways>=99){
			ToastUtil.showMessage("当前投注会超过封顶,请选择更小的投注数或下一轮再进行投注");
		}else if(GameApp.instance().lotteryInfo.isAllIn){
			LogUtil.d("lottery","全压状态下。。。不能进行投注-------------");
			ToastUtil.showMessage("全压状态下,不能进行投注");
		}else if(onTrueClick){
			if(GameApp.instance().lotteryInfo.now_status == 1){
				ToastUtil.showMessage("当前不能投注,请稍后再试");
			}else if(sum > 970){
				ToastUtil.showMessage("当前投注额度已经达到最高,请下轮再进行投注...");
			}else{
				// Closing the gate here makes a second tap fail until updataLottery opens it
				// again.
				onTrueClick = false;
				flag = true;
			}
		}

		return flag;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.roomlotterybtnclose:
			this.dismiss();
			break;
		case R.id.lottery_history:
			LogUtil.d("lottery","点击了彩票走势图");
			// Only sends a request; nothing is drawn here.
			GameApp.instance().lotterySoc.lookHistory();
			break;
	    case R.id.lottery_btn_num:
			LogUtil.d("lottery"," 点击了按钮：nums="+nums);
			// Cycles the bets per tap 1 → 5 → 10 → 1; any other value is left as it is.
			switch (nums) {
			case 1:
				nums = 5;
				break;
			case 5:
				nums = 10;
				break;
			case 10:
				nums = 1;
				break;
			}
			 lottery_btn_num.setText("X "+nums+"注");
			 LogUtil.d("lottery"," 当前一次投多少注："+nums);
			break;
		default:
			try {
				//下注
				if(GameApp.instance().lotteryInfo.down_list==null){
					// Created empty so the optInt calls below return 0 for every area instead of
					// failing on null.
					GameApp.instance().lotteryInfo.down_list = new JSONArray();
				}
				// Each area passes its own current count (index 0–5) to canBet and, if accepted,
				// sends nums bets for area number 1–6 over the room socket.
				switch (id){
				case R.id.bet_1num_section:
					if(canBet(GameApp.instance().lotteryInfo.down_list.optInt(0,0))){
						roomActivity.socket.roomLotterySoc(nums,1);
					}
					break;
				case R.id.bet_2num_section:
					if(canBet(GameApp.instance().lotteryInfo.down_list.optInt(1,0))){
						roomActivity.socket.roomLotterySoc(nums,2);
					}
					
					break;
				case R.id.bet_3num_section:
					if(canBet(GameApp.instance().lotteryInfo.down_list.optInt(2,0))){
						roomActivity.socket.roomLotterySoc(nums,3);
					}
					
					break;
				case R.id.bet_4num_section:
					if(canBet(GameApp.instance().lotteryInfo.down_list.optInt(3,0))){
						roomActivity.socket.roomLotterySoc(nums,4);
					}
				
					break;
				case R.id.bet_5num_section:	
					if(canBet(GameApp.instance().lotteryInfo.down_list.optInt(4,0))){
						roomActivity.socket.roomLotterySoc(nums,5);
					}
					
					break;
				case R.id.bet_6num_section:
					if(canBet(GameApp.instance().lotteryInfo.down_list.optInt(5,0))){
						roomActivity.socket.roomLotterySoc(nums,6);
					}
					
					break;
				}
				
			}catch (Exception e) {
				// A failure in canBet or in the send is logged and the tap has no effect.
				e.printStackTrace();
				LogUtil.d("lottery","点击按钮出错:"+e.getLocalizedMessage() );
			} 
			break;
		}

	}

	/**
	 * 
	 * 弹窗关闭时销毁，移除事件监听等
	 */
	@Override
	public void onListenerDismiss() {
		// Runs when the popup closes: releases digit and card bitmaps, stops the timer and clears
		// the room's lotteryPop reference to this instance.
		super.onListenerDismiss();
		LogUtil.d("lottery","onListenerDismiss()=============" );
		destoryBitmap();

		if(null!=countDownTimer){
			countDownTimer.cancel();
			countDownTimer = null;
			LogUtil.d("lottery","onListenerDismiss()销毁了彩票的计时器。。。。。" );
		}
		roomActivity.manager.room.lotteryPop = null;
	}
	/**
	 * 销毁抽奖占用的图片资源
	 */
	public void destoryBitmap(){
		// digitBitmaps is static, so recycling here affects every instance. Because the list is
		// set to null, getBitmapNum rebuilds the cache on its next call; an empty list is left in
		// place.
		LogUtil.d("lottery","销毁了彩票的图片。。。。。" );
		if(null!=digitBitmaps){
			if(0<digitBitmaps.size()){
				int len = digitBitmaps.size();
				Bitmap bit ;
				for(int i=0;i<len;i++){
					bit = (Bitmap) digitBitmaps.get(i);
					if(null != bit && !bit.isRecycled()){
						bit.recycle();
					}
				}
				digitBitmaps.clear();
				digitBitmaps = null;
			}
		}	
		if(null != cards){
			// An empty list is kept as it is. A filled one is dropped, not recycled: its card bitmaps
			// are the shared pool's, which the table's cards draw too.
			if(0<cards.size()){
				cards.clear();
				cards = null;
			}
		}
		// Asks for a collection after the references are dropped; the VM may ignore the request.
		System.gc();
	}
	
	
	/**
	 * Bets sent per tap, one of 1, 5 or 10; static, so the chosen step carries over to later
	 * popups.
	 */
	public static int nums;
	/**将开始投注的结果初始化*/
	public void updataStart(){
		try {
			// Resets for a new round: texts are zeroed except last round's bonus, the betting view
			// is shown, the card animation is stopped, area counts are zeroed, the timer restarts
			// and every digit image shows 0.
			setViewText(totalMoneyText,"本期投注总额：","0万");
			setViewText(lastBonusText,"上期发放奖金：",GameApp.instance().lotteryInfo.last_bouns+"万");
			setViewText(peopleCountText,"本期投注人数：","0人");
			LogUtil.d("lottery","updataStart() 收到开始投注的请求,更新界面-----------" );
			bettingLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			if(null!=cardAnim){
				cardAnim.stop();
			}
			if(GameApp.instance().lotteryInfo.down_list!=null){
				int length = GameApp.instance().lotteryInfo.down_list.length();
				for(int i=0;i<length;i++){
					try {
						// Entries are zeroed in place instead of replacing the array, so the
						// shared down_list keeps its length and identity.
						GameApp.instance().lotteryInfo.down_list.put(i, 0);
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtil.d("lottery","updataStart() 收到开始投注的请求，清空上盘结果出错" );
					}
				}
			}
			if(null!=countDownTimer){
				countDownTimer.cancel();
			}
			// pour_time is in seconds; 30 gives a 30000 ms countdown that ticks once a second.
			countDownTimer = new MyCount(this,GameApp.instance().lotteryInfo.pour_time*1000);
			countDownTimer.start();
			
			digitHundredImg.setImageBitmap(getBitmapNum(0));
			digitTenImg.setImageBitmap(getBitmapNum(0));
			digitUnitImg.setImageBitmap(getBitmapNum(0));
			// new int[2] is {0, 0}, so both digits of each area show 0.
			setNumImg(area1LowImg, area1HighImg, new int[2]);
			setNumImg(area2LowImg, area2HighImg, new int[2]);
			setNumImg(area3LowImg, area3HighImg, new int[2]);
			setNumImg(area4LowImg, area4HighImg, new int[2]);
			setNumImg(area5LowImg, area5HighImg, new int[2]);
			setNumImg(area6LowImg, area6HighImg, new int[2]);
			
			updataSetCardVoid();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**更新返回信息*/
	public void updataViewText(){
		// now_peoples and now_moneys are shown as received, with only a unit suffix added.
		setViewText(peopleCountText,"本期投注人数：",GameApp.instance().lotteryInfo.now_peoples+"人");
		setViewText(totalMoneyText,"本期投注总额：",GameApp.instance().lotteryInfo.now_moneys+"万");
	}
	
	/**响应开奖*/
	public void updataResult(){
		// A positive win_coins shows the amount formatted by MoneyToType.money2W in a blinking
		// bold line; zero or less shows a plain bold no-win line.
		if(GameApp.instance().lotteryInfo.win_coins > 0){
			resultText.setText(new StringBuffer("喜中").append(MoneyToType.money2W(GameApp.instance().lotteryInfo.win_coins)).append("金币"));
			if(winTextPaint == null){
				winTextPaint = resultText.getPaint();
			}
			winTextPaint.setFakeBoldText(true);
			resultText.setVisibility(View.VISIBLE);
			//设置中奖信息闪动
			if(winBlinkAnim == null){
				// Alpha fades in, out, in and out over four 1000 ms passes, and since fillAfter is
				// false the text returns to full opacity afterwards.
				winBlinkAnim = new AlphaAnimation(0.0f, 1.0f);//透明度从0.0f-1.0f
				winBlinkAnim.setDuration(1000);//一个周期1000毫秒
				winBlinkAnim.setFillAfter(false);
				winBlinkAnim.setRepeatCount(3);//重复3次
				winBlinkAnim.setRepeatMode(Animation.REVERSE);//往返播放
			}
			resultText.startAnimation(winBlinkAnim);
			
		}else{
			resultText.setText(new StringBuffer("很遗憾,没有中奖"));
			if(winTextPaint == null){
				winTextPaint = resultText.getPaint();
			}
			winTextPaint.setFakeBoldText(true);
			resultText.setVisibility(View.VISIBLE);
		}
		// Switches from the betting view to the result view before the cards animate.
		bettingLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		
		//扑克牌动画
		if(null==winAnimIn){
			winAnimIn = AnimationUtils.loadAnimation(ctx, R.anim.room_card_left);
			winAnimIn.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					setCards();//第一张扑克牌的动画结束之后再设定具体图片
				}
			});
			winAnimOut =AnimationUtils.loadAnimation(ctx, R.anim.room_card_left);
		}
		// card1 uses winAnimIn, so when it ends setCards sets all three faces; cards 2 and 3 share
		// winAnimOut.
		card1Img.startAnimation(winAnimIn);
		card2Img.startAnimation(winAnimOut);
		card3Img.startAnimation(winAnimOut);
		

		// win_area must be 1–7 to index last_area; 2 picks the second label. Only areas 1–6 reach
		// setAnimDrawable below.
		lastAreaText.setText(last_area[GameApp.instance().lotteryInfo.win_area-1]);
		//选中中奖区
		switch(GameApp.instance().lotteryInfo.win_area)
		{
		case 1:
			LogUtil.d("lottery","开奖结果是1");
			setAnimDrawable(betArea1Layout);
			break;
		case 2:
			LogUtil.d("lottery","开奖结果是2");
			setAnimDrawable(betArea2Layout);
			break;
		case 3:
			LogUtil.d("lottery","开奖结果是3");
			setAnimDrawable(betArea3Layout);
			break;
		case 4:
			LogUtil.d("lottery","开奖结果是4");
			setAnimDrawable(betArea4Layout);
			break;
		case 5:
			LogUtil.d("lottery","开奖结果是5");
			setAnimDrawable(betArea5Layout);
			break;
		case 6:
			LogUtil.d("lottery","开奖结果是6");
			setAnimDrawable(betArea6Layout);
		}
		
	}
	
	public void setAnimDrawable(LinearLayout linearLayout) {
	}
	
	/**
	 * 更新彩票界面的状态、倒计时和开奖信息
	 */
	public void updataLottery()
	{
		try {
			
			// Opens the bet gate first; the catch below closes it again if any later step throws.
			onTrueClick = true;
			// Status 0 hides the result line; otherwise a positive win_coins shows the win, and
			// anything else shows a waiting message.
			if(GameApp.instance().lotteryInfo.now_status == 0){//尚未开始
				resultText.setVisibility(View.GONE);
			}else if(GameApp.instance().lotteryInfo.win_coins >0){//说明中奖了
				resultText.setVisibility(View.VISIBLE);
				resultText.setText(new StringBuffer("喜中").append(MoneyToType.money2W(GameApp.instance().lotteryInfo.win_coins)).append("金币"));
			}else{
				resultText.setText("稍后开始投注...");
				resultText.setVisibility(View.VISIBLE);
			}
			
			updataViewText();
			updataBtnImg();
			//每次进入界面 上期中奖金额
			setViewText(lastBonusText,"上期发放奖金：",new StringBuilder().append(GameApp.instance().lotteryInfo.last_bouns).append("万").toString());
			
			// Status 1 shows the drawn cards at once, without animation. Any other status reopens
			// betting with a new timer of count_down seconds; 12 gives a 12000 ms countdown.
			if( GameApp.instance().lotteryInfo.now_status == 1){//说明开奖了
				setCards();
				resultLayout.setVisibility(View.VISIBLE);
				bettingLayout.setVisibility(View.GONE);
				
			} else {  //尚未开奖
				if(null!=countDownTimer){
					countDownTimer.cancel();
					countDownTimer = null;
				}
				bettingLayout.setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.GONE);
				countDownTimer = new MyCount(this,GameApp.instance().lotteryInfo.count_down*1000);
				countDownTimer.start();
			}
			// A last_area outside 1–7 throws here, and the catch turns that into a closed bet
			// gate.
			lastAreaText.setText(last_area[GameApp.instance().lotteryInfo.last_area-1]);
		} catch (Exception e) {
			onTrueClick = false;
			LogUtil.d("lottery","设置请求的彩票信息出错============================" +e.getLocalizedMessage());
		}
	}
	/**
	 * Ten digit bitmaps, 0 at index 0 through 9 at index 9, shared by all instances; getBitmapNum
	 * builds them and destoryBitmap releases them.
	 */
	private static ArrayList digitBitmaps;//数字图片相关
	/**把数字拆分成各位数字*/
	private static int[] splitDigits(int sum){		
		int len= 0;
		int[] reInt = null;
		if(sum < 10){
			len =1;
			reInt = new int[len];
			int temp = sum;
			reInt[0] = temp;
		 }else if(sum == 10){
			 len =2;
			 reInt = new int[len];
			 reInt[0] = sum/10;
		 }else if(10<sum && sum< 100 ){
			 String aa = new String(""+sum);
			 len =2;
			 reInt = new int[len];
			 reInt[0] = sum/10;
			 reInt[1] = Integer.parseInt(aa.substring(aa.length()-1));
		 }else if(sum>=100){
			 String aa = new String(""+sum);
			 len = 3;
			 reInt = new int[len];
			 reInt[0] = Integer.parseInt(aa.substring(0,aa.length()-2));
			 reInt[1] = Integer.parseInt(aa.substring(1,aa.length()-1));
			 reInt[2] = Integer.parseInt(aa.substring(2,aa.length()+0));
		 }else{
			 LogUtil.d("lottery","d8");
		 }
		return reInt;
	}
	
	/**
	 * 获取指定数字对应的图片
	 * @param index
	 * @return
	 */
	public Bitmap getBitmapNum(int index){
		// Builds the cache on first use: the lottery_num drawable is read once and cut into ten
		// equal-width columns, left to right for digits 0–9, and then the source is recycled. A
		// 400 px wide image gives 40 px per digit, and digit 3 starts at x 120.
		if(digitBitmaps==null){
			if(null==digitBitmaps){
				Activity activity = ctx;
				if(digitBitmaps == null){
					Bitmap bmp =  BitmapUtil.readBitMap(ctx,R.drawable.lottery_num);
					// If the drawable cannot be read, a 1×1 bitmap is used as the source.
					if(null==bmp){
						if(null==blankBitmap){
							blankBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
						}
						bmp = blankBitmap;
					}
					 //大图横向平分为0-9十个数字
					 int h =bmp.getHeight();
					 int w =(int)( bmp.getWidth()/10 );
					 digitBitmaps = new ArrayList();
					 for(int i=0;i<10;i++){
						 Bitmap bm = Bitmap.createBitmap(bmp, w*i, 0, w, h);
						 digitBitmaps.add(bm);
					 }
					 if(null!=bmp && !bmp.isRecycled()){
						 LogUtil.d("lottery", "回收数字大图片....");
						 bmp.recycle();
						 System.gc();
					 }
					
				}
			}
		}
		// index must be 0–9, as any single digit from splitDigits is.
		return (Bitmap)digitBitmaps.get(index);
	}
	
	/**
	 * Source used when lottery_num cannot be read; kept per instance and reused.
	 */
	private Bitmap blankBitmap = null;
		
		@Override
		public void showAtLocation(int gravity, int x, int y) {
			super.showAtLocation(gravity, x, y);
			// After the base class call, the window is also shown anchored to the activity's decor
			// view, with the same gravity and offsets.
			pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
		}
		
	
}
