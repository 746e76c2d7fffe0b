/*
 * Runs a four-reel fruit slot machine inside a full-screen popup. The player picks a level, which
 * sets the bet multiplier, and a lucky fruit, then presses start. After a coin check, clicks are
 * switched off and the bet and fruit are sent in a background request. A successful reply gives
 * four fruit values, a win amount and a new coin balance: the reels are rebuilt and each is
 * scrolled for a longer time than the one before, and a six-second timer then shows the win,
 * re-enables clicks and applies the balance. The inner adapter supplies the nine fruit images,
 * scaled and held in a soft-reference cache.
 */
package com.belvavia.zjh.game.slotmachine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.tortator.GameApp;
import com.belvavia.zjh.net.http.HttpPurse;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.SmallGameInPop;
import com.belvavia.zjh.pop.base.BasePop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 老虎机
 */
public class SlotMachinePop extends BasePop implements View.OnClickListener{
	private View rootView;
	private RelativeLayout spinLayout;
	AnimationDrawable spinAnim;
	private ImageView startImage;// 开始按钮
	AnimationDrawable startAnim;
	private RelativeLayout fruitPanel; // 选水果板面
	private GridView gridView;
	private Button explainButton; // 游戏说明
	private TextView hintText; // 提示语
	private Button closeButton; // 关闭按钮
	private TextView levelText;// 级别切换
	private TextView luckFruitView;// 幸运水果 显示它的图片
	private TextView betText;// 投注金币
	RelativeLayout idleLayout; // 选中之前的静止界面
	RelativeLayout resultLayout;// 选中之后的结果界面
	TextView winText; // 中奖金币
	/**
	 * Indexed by levelIndex 0..2, so the levels bet 1, 10 and 50 times the base amount.
	 */
	private int[] betValues={1,10,50};// 各级别的投注倍数
	/**
	 * setLuckFruit maps a grid position p to luckValues[p], which is always p+1; that 1..9 value
	 * goes to the server and is the range getRoteCenter handles.
	 */
	private int[] luckValues={1,2,3,4,5,6,7,8,9};//幸运值
	private int levelIndex=0;
	int betAmount=1;//投注倍数
	int luckIndex=1;
	/**
	 * Overwritten by the "wins" field of each successful reply before MyCount displays it.
	 */
	int winAmount=1000;// 中奖金额
	boolean wheelScrolled = false;
	/**
	 * Coin balance from the server, held back until MyCount.onFinish so the shown total changes
	 * only when the reels stop.
	 */
	long newCoins;
	
	MyCount countDownTimer;
	//转盘滚动的监听
	OnWheelScrollListener scrollListener=new OnWheelScrollListener() {
		
		@Override
		public void onScrollingStarted(WheelView wheel) {
			wheelScrolled = true;
		}
		
		@Override
		public void onScrollingFinished(WheelView wheel) {
			wheelScrolled = false;
		}
	};
	
	/**
	 * 转盘的数值变化监听
	 * */
	private OnWheelChangedListener changeListener=new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			
		}
	}; 
		/**
		 * Raw list of Integer fruit values from the reply; the success path reads indexes 0 to 3,
		 * one per reel.
		 */
		ArrayList luckResults;
		private String[] levelNames;
		private String[] betLabels;
		private SlotMacGridAdapter gridAdapter;
	    public SlotMachinePop(Activity context){
	    	super(false, true);
	        this.ctx=context;
	        luckResults=new ArrayList();
	    	levelNames=ctx.getResources().getStringArray(R.array.slotmac_levels);
	    	betLabels=ctx.getResources().getStringArray(R.array.slotmac_bet);
	    	gridAdapter=new SlotMacGridAdapter(ctx);
	        // gridView and rootView are set only in initView, so that must already have run inside
	        // the super constructor call or these lines find null views.
	        gridView.setAdapter(gridAdapter);
	        setupWheel(R.id.slot_mac_wheel1);//设置第一个转轮
	        setupWheel(R.id.slot_mac_wheel2);//设置第二个转轮
	        setupWheel(R.id.slot_mac_wheel3);//设置第三个转轮
	        setupWheel(R.id.slot_mac_wheel4);//设置第四个转轮
	    }
	    
	    /**
	     * 将圆盘还原
	     * */
	    private void resetSpin(){
	    	// resetSpin stops the result animation and puts back the idle layout, so a new spin
	    	// never starts with the previous result showing.
	    	spinAnim.stop();
	    	idleLayout.setVisibility(View.VISIBLE);
	    	resultLayout.setVisibility(View.GONE);
	    }
	    
	    /**
	     * 设置点击事件
	     * 0:全部取消,1:全部设置,2:只设置关闭按钮
	     * */
	    final void setClickEnabled(int flag){
	    	// The explain button is in none of these branches, so it keeps its listener while a
	    	// spin is running.
	    	if(flag==0){
	    		startImage.setOnClickListener(null);
	    		luckFruitView.setOnClickListener(null);
	    		closeButton.setOnClickListener(null);
	    		levelText.setOnClickListener(null);
	    	}else if(flag==1){
	    		startImage.setOnClickListener(this);
	    		luckFruitView.setOnClickListener(this);
	    		closeButton.setOnClickListener(this);
	    		levelText.setOnClickListener(this);
	    	}else if(flag==2){
	    		closeButton.setOnClickListener(this);
	    	}
	    }
	    
	    /**
	     * 设置转盘滚动
	     * @param wheelId 轮id,时间，设置这个幸运值
	     * */
	    final void scrollWheel(int wheelId,int level,int luck){
	    	// Later reels get longer times (1800, 2000, 4000 and 6000 ms for levels 0 to 3), so
	    	// they stop one after another. A level outside 0..3 leaves the wheel unscrolled.
	    	if(level==0){
	    		findWheel(wheelId).scroll(getRoteCenter(luck), 1800);
	    	}else if(level==1){
	    		findWheel(wheelId).scroll((getRoteCenter(luck)), 2000);
	    	}else if(level==2){
	    		findWheel(wheelId).scroll((getRoteCenter(luck)), 4000);
	    	}else if(level==3){
	    		findWheel(wheelId).scroll((getRoteCenter(luck)), 6000);
	    	}
	    }
	    
	  
	    /**
	     * 初始化转轮
	     * @param wheelId wheel id
	     * */
	    final void setupWheel(int wheelId){
	    	WheelView wheel = findWheel(wheelId);
	    	// Each call builds a new adapter, which decodes all nine bitmaps again. The wheel is
	    	// set cyclic so it can wrap, and disabled so only code can move it.
	    	wheel.setViewAdapter(new SlotMachineAdapter(this,ctx));
	        wheel.setCurrentItem(-0);
	        wheel.addChangingListener(changeListener);
	        wheel.addScrollingListener(scrollListener);
	        wheel.setCyclic(true);
	        wheel.setEnabled(false);
	    }
	    
	   /**
	    * 根据id从当前布局中找到指定的wheel
	    * @param id wheel id
	    * */
	    private WheelView findWheel(int id) {
	    	return (WheelView) rootView.findViewById(id);
	    }
	    
	    /**
	     * 关闭弹窗并还原转盘
	     * */
	    @Override
	    public void dismiss() {
	   
	        // dismiss returns the popup to its first state: reels rebuilt at item 0 and all
	        // clickable views re-armed, so the next show starts clean.
	        spinAnim.stop();
	      //将滚动值还原
	        resetSpin();
	        setupWheel(R.id.slot_mac_wheel1);
	        setupWheel(R.id.slot_mac_wheel2);
	        setupWheel(R.id.slot_mac_wheel3);
	        setupWheel(R.id.slot_mac_wheel4);
	        setClickEnabled(1);
	        super.dismiss();
	    }

	    @Override
	    protected int getLayout() {
	        return R.layout.dlg_slot_mac;
	    }
	    
	    
	    /**
	     * 根据幸运值获得滚动的中心点
	     * @param luck 幸运值
	     * */
	   public int getRoteCenter(int luck){
		   int center=0;
		   // Luck values 1..9 each map to a fixed negative scroll distance passed to
		   // WheelView.scroll. Any other value leaves center at 0.
		   switch (luck) {
		case 1:
			center=-1170;
			break;
		case 2:
			center=-845;
			break;
		case 3:
			center=-1105;
			break;
		case 4:
			center=-780;
			break;
		case 5:
			center=-1040;
			break;
		case 6:
			center=-715;
			break;
		case 7:
			center=-975;
			break;
		case 8:
			center=-650;
			break;
		case 9:
			center=-910;
			break;
		default:
			break;
		}
		return center;
	   }
	    

	    @Override
	    protected void initView(View view) {
	    	rootView=view;
	    	//初始化各元素
	    	startImage=(ImageView) view.findViewById(R.id.slot_mac_start);
	    	explainButton=(Button) view.findViewById(R.id.slot_mac_explain);
	    	levelText=(TextView) view.findViewById(R.id.slot_mac_level);
	        luckFruitView=(TextView) view.findViewById(R.id.slot_mac_lucky);
	    	gridView=(GridView) view.findViewById(R.id.slotmac_gridview);
	    	fruitPanel=(RelativeLayout) view.findViewById(R.id.slotmac_fruit_panel);
	    	hintText=(TextView) view.findViewById(R.id.slot_mac_text);
	    	closeButton=(Button) view.findViewById(R.id.slot_mac_close);
	        betText=(TextView) view.findViewById(R.id.slot_mac_bet);
	        spinLayout=(RelativeLayout) view.findViewById(R.id.slotmac_spin_layout);
	        winText=(TextView) view.findViewById(R.id.slotmac_wins_text);
	        idleLayout=(RelativeLayout) view.findViewById(R.id.slotmac_idle_layout);
	        resultLayout=(RelativeLayout) view.findViewById(R.id.slotmac_reult_layout);
	       
	        // The casts below need gif_wheels and gif_start to be animation drawables; spinAnim
	        // plays on the result screen and startAnim on the start button.
	        spinLayout.setBackgroundResource(R.anim.gif_wheels);
	        spinAnim=(AnimationDrawable) spinLayout.getBackground();
	        
	        startImage.setBackgroundResource(R.anim.gif_start);
	        startAnim=(AnimationDrawable) startImage.getBackground();
	        
	    	startImage.setOnClickListener(this);
	    	explainButton.setOnClickListener(this);
	    	levelText.setOnClickListener(this);
	    	luckFruitView.setOnClickListener(this);
	    	hintText.setOnClickListener(null);
	    	closeButton.setOnClickListener(this);

	    }
	    
		@Override
		public void onClick(View view) {
			int id=view.getId();
			switch (id) {
			case R.id.slot_mac_close:/** 关闭 */
				dismiss();
				break;
				
			case R.id.slot_mac_explain:/** 说明 */
				SlotMachineExplainPop pop=new SlotMachineExplainPop(ctx);
				pop.show();
				break;
				
			case R.id.slot_mac_lucky:/** 弹出相应的水果 */
				fruitPanel.setVisibility(View.VISIBLE);
				break;
				
			case R.id.slot_mac_level:/** 切换级别 */
				// Cycles 0→1→2→0, keeping levelIndex a valid index into levelNames, betLabels and
				// betValues.
				levelIndex++;
				if(levelIndex>2){
					levelIndex=0;
				}
				if(levelIndex==0){
					levelText.setText(levelNames[0]);
					betText.setText(betLabels[0]);
					betAmount=betValues[0];
				}else if(levelIndex==1){
					levelText.setText(levelNames[1]);
					betText.setText(betLabels[1]);
					betAmount=betValues[1];
				}else if(levelIndex==2){
					levelText.setText(levelNames[2]);
					betText.setText(betLabels[2]);
					betAmount=betValues[2];
				}
				break;
				
			case R.id.slot_mac_start:/** 开始 */
			
				System.out.println(" 点击了slot_mac_start=================");
				
				
				// The balance must cover 20000 per bet unit. At level 1 (bet 10), 200000 coins are
				// needed, and 199999 opens the recharge prompt without any request.
				if(SelfInfo.instance().coin<betAmount*20000){
					new SmallGameInPop(ctx, "亲，您的金币不足，不能进行下注！是否充值？").show();
					return;
				}
				
				
				// Clearing the old results and disabling every click before the request stops a
				// second start while one is pending.
				luckResults.clear();
				setClickEnabled(0);
				//滚动前先还原圆盘
				resetSpin();
				AsyncTaskNet.start(ctx, null,false,new AsyncTaskEneity(){
					@Override
					public String onThreadRun() {
						// Runs off the UI thread. onAfterUIRun then gets the raw response string,
						// or null when the network fails.
						return HttpPurse.get_slotmac_result(betAmount, luckIndex);
					}
					@Override
					public void onAfterUIRun(String result) {
						try {
							if(result==null){
								//表明网络故障
								 new CommTipPop(ctx,ctx.getResources().getString(R.string.err_net),true).show();
								 setClickEnabled(2);
							}else{
								JSONObject root=new JSONObject(result);
								// A reply without a "result" field defaults to 3 and takes the
								// error branch; only 0 counts as success.
								int loginResult=root.optInt("result", 3);
								String msg=root.optString("msg","");
								if(loginResult==0){/**成功*/
									winAmount = root.optInt("wins", 0);
									JSONArray luckArray= root.optJSONArray("luck");
									newCoins =root.optLong("coins",0);
									if(!luckResults.isEmpty()){
										luckResults.clear();
										}
									//把结果存入到集合中
									for(int i=0;i<luckArray.length();i++){
										int luck=luckArray.getInt(i);
										luckResults.add(luck);
									}
									// Stopping before starting restarts the start-button animation
									// from its first frame even if it is still playing from the
									// last spin.
									startAnim.stop();
								    startAnim.start();
									 
									//初始化滚动
									setupWheel(R.id.slot_mac_wheel1);
									setupWheel(R.id.slot_mac_wheel2);
									setupWheel(R.id.slot_mac_wheel3);
									setupWheel(R.id.slot_mac_wheel4);
									//开始滚动
								    scrollWheel(R.id.slot_mac_wheel1, 0,(Integer) luckResults.get(0));
									scrollWheel(R.id.slot_mac_wheel2, 1,(Integer) luckResults.get(1));
									scrollWheel(R.id.slot_mac_wheel3, 2,(Integer) luckResults.get(2));
									scrollWheel(R.id.slot_mac_wheel4, 3,(Integer) luckResults.get(3));
									
									// The 6000 ms length matches the slowest reel (level 3), so
									// the result is shown only once all four reels have stopped.
									countDownTimer=new MyCount();
									countDownTimer.cancel();
									countDownTimer.start();
								}else{//到此处的全部为错误类型
									// Errors other than the network show the server's "msg" text
									// and re-enable all clicks, since no spin took place.
									new CommTipPop(ctx,msg,true).show();
									setClickEnabled(1);
								}
							}
						} catch (Exception ex) {
							setClickEnabled(1);
							ex.printStackTrace();
						}
					}
				});
				break;
				

		}
		}

	

	

		/**
		 * 设置幸运水果
		 * */
		public void setLuckFruit(int index){
			// Positions 0..8 follow the same fruit order as SlotMachineAdapter.items. Any other
			// index changes neither the picture nor luckIndex, but still hides the panel.
			if(index==0){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_watermelon);
				luckIndex=luckValues[0];
			}else if(index==1){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_lemon);
				luckIndex=luckValues[1];
			}else if(index==2){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_dazzle);
				luckIndex=luckValues[2];
			}else if(index==3){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_strawberry);
				luckIndex=luckValues[3];
			}else if(index==4){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_grape);
				luckIndex=luckValues[4];
			}else if(index==5){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_pomegranate);
				luckIndex=luckValues[5];
			}else if(index==6){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_banana);
				luckIndex=luckValues[6];
			}else if(index==7){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_orange);
				luckIndex=luckValues[7];
			}else if(index==8){
				luckFruitView.setBackgroundResource(R.drawable.slot_mac_apple);
				luckIndex=luckValues[8];
			}
			fruitPanel.setVisibility(View.GONE);
		}
		
		
		//进入界面显铺满手机屏幕
		@Override
		protected void setWH()
		{
			// Both dimensions fill the parent, so the popup covers the whole screen.
			width = ViewGroup.LayoutParams.FILL_PARENT;
			height = ViewGroup.LayoutParams.FILL_PARENT;
		}

	

	
	
	
		/**
		 * 下面是显示弹出框代码
		 * */
			@Override
			public void showAtLocation(int gravity, int x, int y) {
				// The passed gravity and offsets are ignored; the popup is always centered on the
				// activity's decor view.
				super.showAtLocation(Gravity.CENTER, 0, 0);
				pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
			
			@Override
			public void show() {
				super.show();
			}
			
			/**
			 * 大于等于十万时以万(W)为单位显示
			 * */
			public String slotMoney2Thround(int money){
				// Values of 100000 and up are divided by 10000 and truncated: 100000 gives "10W"
				// and 123456 gives "12W", while 99999 stays "99999".
				return (money>=100000)?new StringBuilder(String.valueOf(money/10000)).append("W").toString():""+money;
			}
			/**
			 * 转盘滚动6秒后显示中奖结果
			 * */
			class MyCount extends CountDownTimer{
				public MyCount() {
					// Counts 6000 ms with 1000 ms ticks. onTick does nothing, so only onFinish
					// matters.
					super(6000, 1000);
				}

				@Override
				public void onFinish() {
					idleLayout.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
					// Switches to the result layout and starts the wheel animation that resetSpin
					// stops before the next spin.
					spinAnim.start();
					//设置中奖金额
					winText.setText(new StringBuffer(ctx.getResources().getString(R.string.slotmac_win_item)).append(slotMoney2Thround(winAmount)).append(ctx.getResources().getString(R.string.lucky_gold)));
					setClickEnabled(1);
					// The local balance changes only here, after the reels finish. The cast needs
					// ctx to be an ActMain.
					SelfInfo.instance().coin=newCoins;
					((ActMain) ctx).updateUMoney();
				}

				@Override
				public void onTick(long millisUntilFinished) {
					
				}
				
				
			}
			/**
			 * 转轮图片的适配器
			 * */
			class SlotMachineAdapter extends AbstractWheelAdapter {
				
				/**
				 * 适配器中图片的宽度
				 * */
				final int itemWidth;
				/**
				 * 适配器中图片的高度
				 * */
				final int itemHeight;
				
				//图片资源数组
				private final int items[] = new int[] {
						R.drawable.slot_mac_watermelon,
						R.drawable.slot_mac_lemon,//柠檬
	                    R.drawable.slot_mac_dazzle,
	                    R.drawable.slot_mac_strawberry,//草莓
	                    R.drawable.slot_mac_grape,//提子
	                    R.drawable.slot_mac_pomegranate,//石榴
	                    R.drawable.slot_mac_banana,//香蕉
	                    R.drawable.slot_mac_orange,//橘子
	                    R.drawable.slot_mac_apple,//苹果
				};
				/**
				 * 每个图片项的布局参数
				 * */
				final ViewGroup.LayoutParams layoutParams;
				/**
				 * 所属弹窗的引用
				 * */
				final SlotMachinePop owner;
				/**
				 * Used for decoding resources and creating ImageViews in getItem.
				 */
				private Context context;
				/**
				 * One SoftReference per entry of items, in the same order, so the memory system
				 * can free bitmaps under pressure.
				 */
				private List cachedImages;
				
				
			    /**
			     * 创建对象
			     * @param owner 所属弹窗
			     * @param context 上下文
			     * */
				public SlotMachineAdapter(SlotMachinePop owner,Context context) {
					this.owner = owner;
					// Items are square, 65 dp on each side, converted to pixels once per adapter.
					itemWidth=GameApp.dip2px(65);
					itemHeight=GameApp.dip2px(65);
					layoutParams=new ViewGroup.LayoutParams(itemWidth, itemHeight);
					this.context = context;
			        cachedImages = new ArrayList(items.length);
			        //遍历图片并保存其软引用
			        for(int id:items){
			        	cachedImages.add(new SoftReference(createBitmap(id)));
			        }
				}

			    /**
				 * 根据资源索引生成缩放后的图片
				 * @param resId 图片资源索引
				 * @return 生成的图片
				 */
				private Bitmap createBitmap(int resId){
	            	// Decodes at full size, then scales to exactly itemWidth by itemHeight for the
	            	// reel.
	            	Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	    			Bitmap newBitMap = Bitmap.createScaledBitmap(bitmap, itemWidth, itemHeight, true);
	    		
	    			// Recycling is skipped when the scaled result is the same object as the source
	    			// bitmap.
	    			if (newBitMap != bitmap) bitmap.recycle();// 尺寸相同时返回的就是原图，不能回收
	    			return newBitMap;
	            }
			  
				@Override
				public View getItem(int index, View convertView, ViewGroup  container) {
		
					ImageView img;
					// A recycled view is reused when the wheel passes one in; only its layout
					// params and bitmap are reset.
					if(convertView!=null){
						img=(ImageView) convertView;
					}else{
						img=new ImageView(context);
					}
					img.setLayoutParams(layoutParams);
					//如果还有软引用的话就取得其强引用
					Bitmap bitmap = ((SoftReference<Bitmap>)cachedImages.get(index)).get();
					// A null here means the soft reference was cleared, so the bitmap is decoded
					// again and a new reference is stored at the same index.
					if(bitmap==null){
						//如果软引用不存在，就得重新根据索引建立图片
						bitmap=createBitmap(items[index]);
						cachedImages.set(index,new SoftReference(bitmap));
					}
					img.setImageBitmap(bitmap);
					return img;
				}

				@Override
				public int getItemsCount() {
					// Always 9, the number of fruit images, matching luck values 1..9.
					return items.length;
				}
				
			}
}
