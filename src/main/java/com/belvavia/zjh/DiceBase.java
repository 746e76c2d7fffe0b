/*
 * Abstract base activity for the dice room screen. onCreate inflates the layout, finds every view,
 * routes back, chat, clear and chip clicks to this activity, and builds the rolling-dice
 * animation. Round state sits in public fields such as top, havepour, coins, number, total,
 * allcoins, diceHistorys, firstPour and secondPour. initData then draws that state by calling
 * diceInfo, then diceHistorys, then setting the two large dice. onCreate must run before any of
 * these, because they write to the views it looks up.
 */
package com.belvavia.zjh;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavia.zjh.game.anim.DiceDrawable;
import com.belvavia.zjh.net.share.DiceCommand;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class DiceBase extends Activity implements View.OnClickListener,Animation.AnimationListener ,DiceCommand{

	public static final int WINDOW_WIDTH=800;
	public static final int WINDOW_HIGH=480;
	
	public static final String ROOM_TYPE="roomType";//房间类型名称
	
	protected ImageView anim_dice_1;
	protected ImageView anim_dice_2;
	
	protected ImageView chouma_1k;//1000
	protected ImageView chouma_2k;//2000
	protected ImageView chouma_5k;//5000
	protected ImageView chouma_1w;//10000
	protected ImageView chouma_2w;//20000
	protected ImageView chouma_10w;//100000
	protected ImageView chouma_100w;//1000000
	
	protected TextView socket_break;//网络
	
	protected Button clean;//重押
	protected Button backbtn;//返回
	protected Button chat;//聊天
	protected TextView dice_msg;//公告
	public AutoRollTextView dice_text;//公告
	
	protected ImageView mm_anim;//摇骰子动画
	/**
	 * Holds the application context, not the activity, so it stays valid after this activity is
	 * gone.
	 */
	public Context ctx;
	
	protected TextView room_pour,people_pour,total_pour;//房间人数，投注手数，投注总金额
	protected TextView current_top,current_pour,user_coins;//房间封顶，当前押注，用户金钱
	protected RelativeLayout pour_area,dice_maiding,dice_touzhu;//押注区域，开奖区域,发起连庄
	protected ProgressBar countDown;//倒计时
	
	protected TextView history1_daxiao,history2_daxiao,history3_daxiao;//历史大小
	protected TextView history1_dian,history2_dian,history3_dian;//历史点数
	protected ImageView history1_dice1,history1_dice2,history2_dice1,history2_dice2,history3_dice1,history3_dice2;//历史记录图片
	
	/**
	 * Both animations are loaded in onCreate, but only fadeout has this activity registered as its
	 * listener.
	 */
	protected Animation fadein,fadeout;
	
	protected DiceDrawable animationDrawable;
	
	/**
	 * Only tested for null in diceHistorys: while it is null the history rows are left as they
	 * are, and the dice faces themselves are read from diceHistorys.
	 */
	public JSONArray history;
	public JSONArray pour_list;
	
	/**
	 * Static, so these counters and the my_ counters below are shared by every instance and
	 * outlive a recreated activity in the same process.
	 */
	public static int three = 0,four = 0,five = 0,six = 0,sevent = 0,eight = 0,nine = 0,ten = 0,eleven = 0,twelve = 0,thirteen = 0,fourteen = 0;
	public static int fifteen = 0,sixteen = 0,seventeen = 0,eighteen = 0,nineteen = 0,twenty = 0;
	
	public static int my_three = 0,my_four = 0,my_five = 0,my_six = 0,my_sevent = 0,my_eight = 0,my_nine = 0,my_ten = 0,my_eleven = 0,my_twelve = 0,my_thirteen = 0,my_fourteen = 0;
	public static int my_fifteen = 0,my_sixteen = 0,my_seventeen = 0,my_eighteen = 0,my_nineteen = 0,my_twenty = 0;
	
	public static boolean iszhuanpan=true;
	public static int yidongweizhi = 200;
	public static int yidongweizhi1 = 210;
	public static int yidongweizhi2 = 230;
	
	public static int yidongweizhi3 = 210;
	public static int yidongweizhi4 = 220;
	public static int yidongweizhi5 = 230;
	public static int yidongweizhi6 = 240;
	
	public boolean isTen = false;//是否押注超过十
	public boolean pourOk = false;//是否可以押注
	public static boolean issendHeartbeat = true;
	
	/**
	 * Starts at -1 until the first game state is assigned.
	 */
	public int status = -1;//游戏状态
	public int top;//花费封顶
	public int havepour; //已投注
	public int allcoins; //总的投注
	public int number;//人数
	public int total;//投注手数
	
	public long coins;//玩家金钱
	public int gems;
	public int result;
	/**
	 * chip starts at 1000, the value of the smallest chip button.
	 */
	public int nowWinMoney,chip = 1000,retime = 20;
	/**
	 * firstPour and secondPour are faces from 1 to 6 that the animation shows at its last-second
	 * frame; the default of 1 selects dice_num[0].
	 */
	public int firstPour = 1,secondPour = 1,countDiceTiem = 1;
	public String msg;
	
	public ArrayList resultPlayers = new ArrayList();//赢钱排行
	public ArrayList resultMyHistories = new ArrayList();//输赢历史
	/**
	 * Integer faces from 1 to 6, taken in pairs: entries 0 and 1 fill the first history row and
	 * the big dice in initData, 2 and 3 the second row, and 4 and 5 the third.
	 */
	public ArrayList diceHistorys = new ArrayList();//骰子点数历史
	public ArrayList msgList= new ArrayList();//消息列表
	
	/**
	 * Defaults to ROOM_YULE_1 (21), which GameConfig.getSiteName labels 摇骰子.
	 */
	public static int roomType = GameConfig.ROOM_YULE_1;//房间类型
	public static int diceResultCountGold = 1;
	
	//骰子1到6点的图片
	protected int[] dice_num = new int[]{ 
			R.drawable.dice_1,
			R.drawable.dice_2,
			R.drawable.dice_3,
			R.drawable.dice_4,
			R.drawable.dice_5,
			R.drawable.dice_6
	};
	
	//初始化摇骰子历史信息
	public synchronized void diceHistorys(){
		// The method is synchronized on the activity, so concurrent calls run one after another.
		if(history == null){
		}else{
			int size = diceHistorys.size();
			// Each of the first six entries sets one history image; entries beyond index 5 match
			// no case and are skipped.
			for(int i = 0;i < size;i ++){
				int value = (Integer)diceHistorys.get(i);
				switch(i){
				case 0:
					history1_dice1.setBackgroundResource(dice_num[value-1]);
					break;
				case 1:
					history1_dice2.setBackgroundResource(dice_num[value-1]);
					break;
				case 2:
					history2_dice1.setBackgroundResource(dice_num[value-1]);
					break;
				case 3:
					history2_dice2.setBackgroundResource(dice_num[value-1]);
					break;
				case 4:
					history3_dice1.setBackgroundResource(dice_num[value-1]);
					break;
				case 5:
					history3_dice2.setBackgroundResource(dice_num[value-1]);
					break;
				}
			}
			// Each sum defaults to 2 and keeps that value for any row the size checks below do not
			// fill.
			int historyDian1 = 2;
			int historyDian2 = 2;
			int historyDian3 = 2;
			
			int hsize = diceHistorys.size();
			// A size of 1 or 2 fills row one, a size of 4 fills rows one and two, and 6 or more
			// fills all three; sizes 3 and 5 match no branch.
			if(hsize > 0 && hsize < 3){
				int one = (Integer)diceHistorys.get(0);
				int two = (Integer)diceHistorys.get(1);
				historyDian1 = one + two;
			}else if(hsize > 3 && hsize < 5){
				int one = (Integer)diceHistorys.get(0);
				int two = (Integer)diceHistorys.get(1);
				historyDian1 = one + two;
				
				// These locals shadow the static fields three to six, so the static counters are
				// not changed here.
				int three = (Integer)diceHistorys.get(2);
				int four = (Integer)diceHistorys.get(3);
				historyDian2 = three + four;
			}else if(hsize > 5){
				int one = (Integer)diceHistorys.get(0);
				int two = (Integer)diceHistorys.get(1);
				historyDian1 = one + two;
				
				int three = (Integer)diceHistorys.get(2);
				int four = (Integer)diceHistorys.get(3);
				historyDian2 = three + four;
				
				int five = (Integer)diceHistorys.get(4);
				int six = (Integer)diceHistorys.get(5);
				historyDian3 = five + six;
			}
			
			
			history1_dian.setText(historyDian1+"点");
			history2_dian.setText(historyDian2+"点");
			history3_dian.setText(historyDian3+"点");
			
			// A sum above 6 shows 大 and 6 or less shows 小. For example, faces 4 and 3 give 7, 大;
			// faces 3 and 3 give 6, 小; an unfilled row shows 2点 小.
			history1_daxiao.setText(historyDian1>6?"大":"小");
			history2_daxiao.setText(historyDian2>6?"大":"小");
			history3_daxiao.setText(historyDian3>6?"大":"小");
		}
	}
	//显示玩家信息
	public void diceInfo(){
		// Reads only fields, so the caller must set top, havepour, coins, number, total and
		// allcoins first.
		current_top.setText("当前封顶："+top);
		// Divides by 10000f to show the amount in 万 as a float: a havepour of 25000 displays 2.5万.
		current_pour.setText("当前下注："+havepour/10000f+"万");
		user_coins.setText(coins+"");
		// Html.fromHtml renders the font tag, so only the number is coloured #ffcc00.
		room_pour.setText(Html.fromHtml("房间人数：<font color='#ffcc00'>"+number+"</font>"));//人数
		people_pour.setText(Html.fromHtml("投注手数：<font color='#ffcc00'>"+total+"</font>"));//总人数
		total_pour.setText(Html.fromHtml("投注总金额：<font color='#ffcc00'>"+(allcoins/10000f)+"万</font>"));//已投注
	}
	
	/**
	 * 每一轮信息变化后重设UI
	 */
	public void initData(){
		
		//房间及押注信息
		diceInfo();
		//骰子信息
		diceHistorys();
		
		// Needs diceHistorys to hold at least two faces from 1 to 6, or get or the dice_num lookup
		// throws; the first pair becomes the two large dice.
		int dice1 = (Integer)diceHistorys.get(0);
		anim_dice_1.setBackgroundResource(dice_num[dice1-1]);
		int dice2 = (Integer)diceHistorys.get(1);
		anim_dice_2.setBackgroundResource(dice_num[dice2-1]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before every findViewById below, because those lookups only find views in
		// the layout set here.
		setContentView(R.layout.app_dice_view);
		ctx = this.getApplicationContext();

		//*******************跑马灯******************************
		dice_text = (AutoRollTextView)this.findViewById(R.id.dice_text);
		//********************************************************
		backbtn=(Button)this.findViewById(R.id.backbtn);
		// Back, chat, clear and all seven chips share this activity's onClick, so the handler has
		// to tell them apart by view.
		backbtn.setOnClickListener(this);
		chat =(Button)this.findViewById(R.id.chat);
		chat.setOnClickListener(this);
		
		dice_msg = (TextView)this.findViewById(R.id.dice_msg);
		
		history1_dice1 = (ImageView)this.findViewById(R.id.history1_dice1);
		history1_dice2 = (ImageView)this.findViewById(R.id.history1_dice2);
		history1_dian = (TextView)this.findViewById(R.id.history1_dian);
		history1_daxiao = (TextView)this.findViewById(R.id.history1_daxiao);
		
		history2_dice1 = (ImageView)this.findViewById(R.id.history2_dice1);
		history2_dice2 = (ImageView)this.findViewById(R.id.history2_dice2);
		history2_dian = (TextView)this.findViewById(R.id.history2_dian);
		history2_daxiao = (TextView)this.findViewById(R.id.history2_daxiao);
		
		history3_dice1 = (ImageView)this.findViewById(R.id.history3_dice1);
		history3_dice2 = (ImageView)this.findViewById(R.id.history3_dice2);
		history3_dian = (TextView)this.findViewById(R.id.history3_dian);
		history3_daxiao = (TextView)this.findViewById(R.id.history3_daxiao);
		
		mm_anim = (ImageView)this.findViewById(R.id.mm_anim);
		
		// Wraps the dice_anim frames. The onLastSecondFrame override puts the faces from firstPour
		// and secondPour on the two dice views and shows them, and onThirdFrame hides them again.
		// firstPour and secondPour must therefore be set before the animation reaches that frame.
		animationDrawable = new DiceDrawable((AnimationDrawable)getResources().getDrawable(R.drawable.dice_anim)){
			@Override
			public void onLastSecondFrame() {
				anim_dice_1.setBackgroundResource(dice_num[firstPour-1]);
				anim_dice_2.setBackgroundResource(dice_num[secondPour-1]);
				anim_dice_1.setVisibility(View.VISIBLE);
				anim_dice_2.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onThirdFrame() {
				anim_dice_1.setVisibility(View.GONE);
				anim_dice_2.setVisibility(View.GONE);
			}
		};
		// View.setBackground needs API level 16 or later.
		mm_anim.setBackground(animationDrawable);
		
		room_pour = (TextView)this.findViewById(R.id.room_pour);
		people_pour = (TextView)this.findViewById(R.id.people_pour);
		total_pour = (TextView)this.findViewById(R.id.total_pour);
		
		pour_area = (RelativeLayout)this.findViewById(R.id.pour_area);
		
		current_top = (TextView)this.findViewById(R.id.current_top);
		current_pour =  (TextView)this.findViewById(R.id.current_pour);
		user_coins = (TextView)this.findViewById(R.id.user_coins);
		
		clean = (Button)this.findViewById(R.id.clean);
		
		chouma_1k = (ImageView)this.findViewById(R.id.chouma_1k);
		chouma_2k = (ImageView)this.findViewById(R.id.chouma_2k);
		chouma_5k = (ImageView)this.findViewById(R.id.chouma_5k);
		chouma_1w = (ImageView)this.findViewById(R.id.chouma_1w);
		chouma_2w = (ImageView)this.findViewById(R.id.chouma_2w);
		chouma_10w = (ImageView)this.findViewById(R.id.chouma_10w);
		chouma_100w = (ImageView)this.findViewById(R.id.chouma_100w);
		
		clean.setOnClickListener(this);
		chouma_1k.setOnClickListener(this);
		chouma_2k.setOnClickListener(this);
		chouma_5k.setOnClickListener(this);
		chouma_1w.setOnClickListener(this);
		chouma_2w.setOnClickListener(this);
		chouma_10w.setOnClickListener(this);
		chouma_100w.setOnClickListener(this);
		
		dice_maiding = (RelativeLayout) this.findViewById(R.id.dice_maiding);
		dice_touzhu = (RelativeLayout) this.findViewById(R.id.dice_touzhu);
		
		//加载动画
		fadein = AnimationUtils.loadAnimation(this, R.anim.dice_tips_fadein);
		fadeout = AnimationUtils.loadAnimation(this, R.anim.dice_tips_fadeout);
		// Fade-out events reach this activity; fadein has no listener attached.
		fadeout.setAnimationListener(this);
		
		socket_break = (TextView)this.findViewById(R.id.socket_break);
		
		// The dice views are found last, so a frame callback that ran before this point would meet
		// null fields.
		anim_dice_1 = (ImageView)this.findViewById(R.id.anim_dice_1);
		anim_dice_2 = (ImageView)this.findViewById(R.id.anim_dice_2);
		countDown = (ProgressBar)this.findViewById(R.id.countDown);
	}
}
