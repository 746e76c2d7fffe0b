/*
 * Leaderboard popup with three tabs (coin, charm, newcomer), each a ListView backed by its own
 * list and adapter. Choosing a tab shows its list and divider. Then it either redraws from the
 * JSON stored by SharedPreferenceUtil, if that was fetched under ten minutes ago, or posts the
 * tab's type code and stored version to one rank endpoint. The matching callback class saves the
 * reply and calls back handleGold, handlePeople or handleNewstar. These parse numbered rows into
 * entity objects and reattach the adapter. Fetch times, versions and JSON are shared with the
 * callbacks only through SharedPreferenceUtil.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.tortator.GameApp;
import com.tortator.net.AsyncHttp;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.frags.adapter.RankcoinlistAdapter;
import com.belvavia.zjh.frags.adapter.RankmorallistAdapter;
import com.belvavia.zjh.frags.adapter.RanknewstartAdapter;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpParam;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankPop extends BasePop implements View.OnClickListener {
	private Button closeButton;
	private RadioGroup tabGroup;

	ListView coinList;
	ListView moralList;
	ListView newstarList;

	View coinTab,moralTab,newstarTab;

	/**
	 * Scratch values for the cache check: the stored fetch time of the tab being opened and the
	 * current time, overwritten on every check.
	 */
	public long oldTime = 0;
	public long currtime = 0;

	// 金币榜 默认进入是金币榜
	private int coinRankType = 1;

	// 魅力榜
	int moralRankType = 2;
	//新人榜
	int newstarRankType = 4;

	/**
	 * All three tabs post here; only the type code (1 coin, 2 charm, 4 newcomer) and the version
	 * in the params differ.
	 */
	String rankUrl = HttpConfig.WALLET_ADDR + "/getranks";
	
	private int pageSize = 5;
	// 显示的列表 金币榜
	private ArrayList  coinRanks;
	// 显示的 列表 魅力榜
	private ArrayList  moralRanks;
	
	//新人榜
	private ArrayList newstarRanks;
	
	public RankcoinlistAdapter coinadapter;
	
	public RankmorallistAdapter moraladapter;
	
	//新人榜
	public RanknewstartAdapter newstaradapter;
	
	
	/**
	 * Set in initView from ActMain's text size, capped at 20.
	 */
	public int textsize;

	/**
	 * Relies on the lists and tabGroup being set by initView before its own body runs, since it
	 * uses them directly.
	 */
	public RankPop(Activity ctx) {
		super(false, true);
		this.ctx = ctx;
		
		// Color 0 has zero alpha, so the popup window's own background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x0000000);
		pop.setBackgroundDrawable(cd);

		coinRanks = new ArrayList ();
		//初始化
		moralRanks = new ArrayList ();
		
		newstarRanks = new ArrayList<>();
		coinadapter = new RankcoinlistAdapter(this.ctx, coinRanks);

		moraladapter = new RankmorallistAdapter(this.ctx, moralRanks);
		
		newstaradapter = new RanknewstartAdapter(this.ctx,newstarRanks);

		// A stored time of 0 always misses the ten-minute cache, so the charm and coin tabs fetch
		// from the server on their first open.
		SharedPreferenceUtil.setPeopleRankingTime(0);
		SharedPreferenceUtil.setGoldPankingTime(0);
		
		// The coin tab is shown first, so its data is loaded before the listener is installed.
		getCoinList();
		//默认金币
		coinList.setVisibility(View.VISIBLE);
		moralList.setVisibility(View.GONE);
		newstarList.setVisibility(View.GONE);

		tabGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {
				// Each case shows one list and its divider, hides the other two, then fills the
				// shown list from storage or the server.
				switch (id) {
				case R.id.rankpop_coin:
					coinList.setVisibility(View.VISIBLE);
					moralList.setVisibility(View.GONE);
					newstarList.setVisibility(View.GONE);

					coinTab.setVisibility(View.VISIBLE);
					moralTab.setVisibility(View.GONE);
					newstarTab.setVisibility(View.GONE);
					
					getCoinList();
					break;
				case R.id.rankpop_people:
					coinList.setVisibility(View.GONE);
					moralList.setVisibility(View.VISIBLE);
					newstarList.setVisibility(View.GONE);

					coinTab.setVisibility(View.GONE);
					moralTab.setVisibility(View.VISIBLE);
					newstarTab.setVisibility(View.GONE);
					
					// Example: stored at 1,000,000 ms and opened at 1,300,000 ms gives 300,000,
					// under the 600,000 ms window, so the stored JSON is drawn and no request is
					// sent; a null stored copy falls through to a request.
					oldTime = SharedPreferenceUtil.getPeopleRankingTime();
					currtime = System.currentTimeMillis();
					// 十分钟内使用缓存
					if((currtime - oldTime) < 10 * 60 * 1000){
						String json =  SharedPreferenceUtil.getPeopleRanking();
						if(json != null){
							handlePeople(json);
							break;
						}
					}
					
					// The version saved by MoralRankCallback under the same key goes with the
					// request.
					int versionCode = SharedPreferenceUtil.getRankVersion("monalrank");
					//数据
					String params = HttpParam.getRankList(moralRankType, versionCode);
					//发送请求 查询数据
					AsyncHttp.start(ctx, null, rankUrl, params, new MoralRankCallback(RankPop.this));

					break;
				case R.id.rankpop_newstart:
					
					coinList.setVisibility(View.GONE);
					moralList.setVisibility(View.GONE);
					newstarList.setVisibility(View.VISIBLE);

					coinTab.setVisibility(View.GONE);
					moralTab.setVisibility(View.GONE);
					newstarTab.setVisibility(View.VISIBLE);
					
					// The newcomer time is not reset in the constructor, so a copy fetched under
					// ten minutes ago by an earlier popup is reused here.
					oldTime = SharedPreferenceUtil.getNewStartTime();
					currtime = System.currentTimeMillis();
					if((currtime - oldTime) < 10 * 60 * 1000){
						String json =  SharedPreferenceUtil.getNewStart();
						if(json != null){
							handleNewstar(json);
							break;
						}
					}

					int verCode = SharedPreferenceUtil.getRankVersion("newstartrank");
					
					String param = HttpParam.getRankList(newstarRankType, verCode);
					
					AsyncHttp.start(ctx, null, rankUrl, param, new NewstarRankCallback(RankPop.this));

					break;
				default:
					break;
				}
			}

			
		});
		//默认金币榜
		((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
		
		// Leaves the newcomer list empty until handleNewstar refills it when that tab is chosen.
		newstarRanks.clear();
	}
	//newstar 处理
	final void handleNewstar(String json){
		// Expects an object keyed "1" to "n", each value a seven-element array: name, icon,
		// biggest win, maxpook array, uid, vip, rise at indexes 0 to 6.
		try {
			// A null copy shows the network tip and returns before the adapter is touched.
			if(json == null){
				new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.rank_short_of_net), true).show();
				return;
			}
			
			JSONObject obj = new JSONObject(json);
			
			// An empty object leaves the old rows in place; any key makes the list refill from
			// scratch.
			if(obj.length() > 0){
				newstarRanks.clear();
			}
			// Keys are read in order; an object of length 3 reads "1" to "3". A missing key
			// throws, which ends the loop but keeps the rows parsed so far.
			for(int i = 0; i < obj.length(); i ++){
				NewstarEntity entity = new NewstarEntity();
				JSONArray array = obj.getJSONArray(String.valueOf(i + 1));
				entity.nname = array.optString(0);
				entity.nicon = array.optString(1);
				if(entity.nicon == null){
					entity.nicon = "";
				}
				entity.ywinning = array.optInt(2);
				entity.maxpook = array.optJSONArray(3);
				entity.nuid = array.optInt(4);
				
				entity.nvip = array.optString(5);
				entity.nrise = array.optInt(6);
				

				newstarRanks.add(entity);
				
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even after a parse error, so the list shows whatever rows were parsed.
		newstarList.setAdapter(newstaradapter);
		newstaradapter.notifyDataSetInvalidated();
	}

	/**
	 * Same ten-minute rule as the other tabs; the constructor stamps the coin time to 0, so the
	 * first call of each popup always sends a request.
	 */
	public void getCoinList() {
        oldTime = SharedPreferenceUtil.getGoldPankingTime();
        currtime = System.currentTimeMillis();
        // 十分钟内使用缓存
        if((currtime - oldTime) < 10 * 60 * 1000){
            String json = SharedPreferenceUtil.getGoldRanking();
            if (json != null) {
                handleGold(json);
                return ;
            }
        }
        
        int coinVersionCode = SharedPreferenceUtil.getRankVersion("coinrank");
        
		//数据
        String coinParams = HttpParam.getRankList(coinRankType, coinVersionCode);
		// CoinRankCallback stores the reply and calls handleGold back with the rank JSON.
		AsyncHttp.start(ctx, null, rankUrl, coinParams, new CoinRankCallback(RankPop.this));
	}


	@Override
	protected int getLayout() {
		return R.layout.pop_rank_list;
	}
	//金币访问
	public void handleGold(String json) {
		// Same numbered-row layout as handleNewstar; here index 2 is coins and index 3 goes to
		// tranid.
		try {
			if(json == null){
				new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.rank_short_of_net), true).show();
				return;
			}
			
			JSONObject obj = new JSONObject(json);
			// An empty object keeps the previous rows; otherwise the list is rebuilt.
			if(obj.length() > 0){
				coinRanks.clear();
			}
			
			for(int i = 0; i < obj.length(); i ++){
				CoinEntity entity = new CoinEntity();
				JSONArray array = obj.getJSONArray(String.valueOf(i + 1));
				entity.cname = array.optString(0);
				entity.cicon = array.optString(1);
				if(entity.cicon == null){
					entity.cicon = "";
				}
				entity.ccoin = array.optInt(2);
				entity.tranid = array.optInt(3);
				entity.cuid = array.optInt(4);
				entity.cvip = array.optString(5);
				entity.crise = array.optInt(6);
				
				coinRanks.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The shared coinRanks list is what the adapter reads, so invalidating it redraws from the
		// refilled list.
		coinList.setAdapter(coinadapter);
		coinadapter.notifyDataSetInvalidated();
	}
	//魅力榜
	public void handlePeople(String json) {
		// Rows keep the same seven-slot layout, with gift and egg counts at indexes 2 and 3.
		try {
			if(json == null){
				new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.rank_short_of_net), true).show();
				return;
			}
			
			JSONObject obj = new JSONObject(json);
			if(obj.length() > 0){
				moralRanks.clear();
			}
			
			for(int i = 0; i < obj.length(); i ++){
				MoralEntity entity = new MoralEntity();
				JSONArray array = obj.getJSONArray(String.valueOf(i + 1));
				entity.mname = array.optString(0);
				entity.micon = array.optString(1);
				if(entity.micon == null){
					entity.micon = "";
				}
				entity.mgiftv = array.optInt(2);
				entity.meggv = array.optInt(3);
				entity.muid = array.optInt(4);
				
				entity.mvip = array.optString(5);
				entity.mrise = array.optInt(6);
				moralRanks.add(entity);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after a parse error too, showing the rows read before the failure.
		moralList.setAdapter(moraladapter);
		moraladapter.notifyDataSetInvalidated();
	}


	@Override
	protected void initView(View view) {
		// Example: a text size of 24 is stored as 20; 16 stays 16.
		textsize = ActMain.instance.getTextsize();
		if (textsize > 20) {
			textsize = 20;
		}

		closeButton = (Button) view.findViewById(R.id.ensure);
		
		
		closeButton.setOnClickListener(this);
		
		coinList = (ListView) view.findViewById(R.id.rankpop_coinlist);
		moralList = (ListView) view.findViewById(R.id.rankpop_peoplelist);
		newstarList = (ListView) view.findViewById(R.id.rankpop_newstartlist);

		coinTab = view.findViewById(R.id.rankpop_coin_divider);
		moralTab = view.findViewById(R.id.rankpop_people_divider);
		newstarTab = view.findViewById(R.id.rankpop_newstart_divider);
		
		tabGroup = (RadioGroup) view.findViewById(R.id.rank_radiogroup);
		// The close button and the tab listener are the only controls this popup wires up.
		tabGroup.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		// Only the close button (R.id.ensure) is handled; other ids do nothing.
		switch (v.getId()) {
		case R.id.ensure:
			dismiss();
			break;
		}
	}

	@Override
	protected void setWH() {
		// The popup takes the size of its layout content.
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The passed gravity and offsets are ignored; the popup is always centred on the
		// activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	// 跟以前的时间比较 时间是不是超过十小时
	// 排行榜类型 1金币 2魅力 3充值 4新人
	public boolean whetherGold(int type){
		// Returns true when the given type was never fetched (time 0) or its last fetch is over
		// ten hours (36,000,000 ms) old. An unknown type keeps time 0 and also returns true.
		long now = System.currentTimeMillis();
		long time = 0;
		
		switch (type) {
		case 1:
			time = SharedPreferenceUtil.getGoldPankingTime();
			break;
		case 2:
			time = SharedPreferenceUtil.getPeopleRankingTime();
			break;
		case 3:
			time = SharedPreferenceUtil.getPechargeRankingTime();
			break;
		case 4:	
			time = SharedPreferenceUtil.getNewStartTime();
			break;
			
		default:
			break;
		}
		
		
		if(time == 0){
			return true;
		}
		else{
			long tem = now -  time ;
			// Example: a fetch 11 hours ago gives 39,600,000 ms, over the limit, so true; 9 hours
			// gives 32,400,000, so false.
			if(tem > (60 * 60 * 10 * 1000)){
				return true;
			}
			else{
				return false;
			}
		}
		
	}

	/**
	 * One coin-rank row, filled by handleGold from indexes 0 to 6 of a rank array.
	 */
	public static class CoinEntity {
		/** 昵称 */
		public String cname;
		/** 图标 */
		public String cicon;
		/** 金币 */
		public int ccoin;
		/** 财富值 */
		public int caccount;
		/**
		 * Read from index 6 of the row.
		 */
		public int crise;
		/** 0 vip level */
		public String cvip;
		/** 钻石 */
		public int tranid;
		/** 唯一的uid */
		public int cuid;
	}

	/**
	 * One charm-rank row, filled by handlePeople from a seven-element rank array.
	 */
	public static class MoralEntity {
		/** 昵称 */
		public String mname;
		/** 图标 */
		public String micon;
		/** 钻石 */
		public int mgiftv;
		/** 魅力值 */
		public int maccount;
		/** 鸡蛋 */
		public int meggv;
		/** 唯一标识 */
		public int muid;
		/** 0 vip level */
		public String mvip;
		
		/**
		 * Read from index 6 of the row.
		 */
		public int mrise;
	}

	/**
	 * One newcomer-rank row, filled by handleNewstar.
	 */
	public static class NewstarEntity {
		/** 昵称 */
		public String nname;
		/** 图标 */
		public String nicon;
		/** 盈利最多 */
		public int ywinning;
		public int naccount;

	    /**
	     * Index 3 of the row, kept as a JSON array; optJSONArray gives null when that slot is not
	     * an array.
	     */
	    public JSONArray maxpook;
		/** VIP等级 */
		public String nvip;
		/** 唯一标识 */
		public int nuid;

		/**
		 * Read from index 6 of the row.
		 */
		public int nrise;
	}
	
}
