/*
 * Runs a two-tab popup that lists friends and enemies, with each list held in a field that its
 * adapter also wraps. The friend tab calls getFriendList, which fetches the roster in the
 * background and rebuilds friendEntities on the UI thread. It sorts the rows by status, puts a
 * fixed service row first, and fills each row from the FriendRecode cache or a per-uid info
 * request. The enemy tab calls loadEnemies, which turns the EmyRecode map into rows sorted by
 * count. prepareEnemyList then trims that list and requests status and info for each row, using
 * the same cache. Async callbacks change rows in place and notify the matching adapter.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortator.net.AsyncTaskNet;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.frags.adapter.EmyListAdapter;
import com.belvavia.zjh.frags.adapter.FriendListAdapter;
import com.belvavia.zjh.net.http.HttpUser;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.recode.EmyRecode;
import com.belvavia.zjh.recode.FriendRecode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendsPop extends BasePop implements View.OnClickListener
{
	
	/**
	 * Holds the most recently constructed popup; each constructor call overwrites it.
	 */
	public static FriendsPop instance;
	
	private RadioGroup tabGroup;
	
	/**
	 * The body uses the views bound in initView, so they must already be set when it runs.
	 * Checking the first tab at the end fires the tab listener, which shows and requests the
	 * friend list if that button was not already checked.
	 */
	public FriendsPop(Activity ctx) 
	{
		super(false, true);
		
		this.ctx = ctx;
		instance = this;
		
		// Both adapters wrap these same list objects, so later code must clear, add, sort and
		// remove in place rather than assign new lists.
		friendEntities = new ArrayList();
		enemyEntities  = new ArrayList();
		
		friendadapter  = new FriendListAdapter(this.ctx, friendEntities);
		emyAdapter     = new EmyListAdapter(this.ctx, enemyEntities);
		// The enemy adapter is not attached here; prepareEnemyList attaches it after the enemy
		// rows are built.
		enemyView.setVisibility(View.GONE);
		friendView.setVisibility(View.VISIBLE);
		friendView.setAdapter(friendadapter);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId)
				{
					case R.id.recode_type_tab_load:
						enemyView.setVisibility(View.GONE);
						friendView.setVisibility(View.VISIBLE);
						refreshBtn.setVisibility(View.VISIBLE);
						getFriendList();
						break;
					case R.id.recode_type_tab_unload:
						friendView.setVisibility(View.GONE);
						enemyView.setVisibility(View.VISIBLE);
						// Refresh only re-requests the friend list, so it is hidden while the
						// enemy tab is shown.
						refreshBtn.setVisibility(View.GONE);
						loadEnemies();
						break;
				}
				
			}
			});
		((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
		
	}
	
	@Override
	protected int getLayout() {
		return R.layout.pop_hall_friends;
	}

	private Button closeBtn;
	Button refreshBtn;
	/**
	 * Binds the views used throughout the popup. Inside ActGameLand the add button is hidden, and
	 * onClick also refuses adding in two room types.
	 */
	@Override
	protected void initView(View parent) {
		closeBtn   = (Button)parent.findViewById(R.id.common_close_btn);
		closeBtn.setOnClickListener(this);
		
		friendView = (ListView)parent.findViewById(R.id.friends_friends_list);
		enemyView = (ListView)parent.findViewById(R.id.friends_enemys_list);
		emptyView  = (TextView)parent.findViewById(R.id.friends_frist_empty);
		addBtn	   = (Button)parent.findViewById(R.id.friend_btn_add);
		refreshBtn = (Button)parent.findViewById(R.id.friend_btn_refresh);
		tabGroup   = (RadioGroup)parent.findViewById(R.id.friend_type_tab);
		tabGroup.setEnabled(true);
		refreshBtn.setOnClickListener(this);
		
		addBtn.setOnClickListener(this);
		
		if(ctx instanceof ActGameLand)
		{
			addBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.common_close_btn:
				dismiss();
				break;
			case R.id.friend_btn_add:
				
				if(ctx instanceof ActGameLand)
				{
					if(ActGameLand.roomType == 41 || ActGameLand.roomType == 42)
					{
						ToastUtil.showMessage(ctx.getResources().getString(R.string.Room_Limit));
						return;
					}
				}
				new FriendsAddPop(ctx, this).show();
				break;
			case R.id.friend_btn_refresh:
				// Each turn lasts 500 ms and repeats 10 times, so the icon spins for at most 11
				// turns (5.5 s). getFriendList clears it earlier once a non-null response is
				// processed.
				RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
				anim.setFillAfter(true);
				anim.setDuration(500);
				anim.setRepeatCount(10);
				anim.setInterpolator(new LinearInterpolator());
				refreshBtn.startAnimation(anim);
				getFriendList();
			    break;
		}
		
	}
	
	ListView friendView;
	ListView enemyView;
	TextView emptyView;
	private Button   addBtn;
	ArrayList friendEntities;  
	private ArrayList enemyEntities; 
	public FriendListAdapter friendadapter;
	public EmyListAdapter emyAdapter;
	
	/**
	 * Returns the row at pos, filled from the cached record only when that record's age is within
	 * the limit. A missing "timestape" reads as 0, so its age is enormous and the cache is
	 * skipped. A cache error is printed and the row comes back unfilled. Callers then treat a
	 * blank name as needing a network fetch.
	 */
	final FriendEntity loadFriendEntity(int pos)
	{
		FriendEntity entity = (FriendEntity)friendEntities.get(pos);
		try
		{
			JSONObject cache = FriendRecode.Get(entity.uid);
			if(cache!=null)
			{
				long timestape = cache.optLong("timestape", 0);
				long now = System.currentTimeMillis();
				// The age is in whole seconds. A record stamped one hour ago gives 3600, which is
				// within the 36000 limit, so it is reused.
				long dts = (now - timestape) / 1000; 
				// reuse cached info for up to 10 hours
				if(dts <= 36000)
				{
					fillFriend(entity, cache);
					return entity;
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * Uses the same FriendRecode cache, keyed by uid, as the friend rows, but with a shorter limit
	 * of 18000 seconds.
	 */
	private EnemyEntity loadEnemyEntity(int pos)
	{
		
		EnemyEntity entity = (EnemyEntity)enemyEntities.get(pos);
		try
		{
			JSONObject cache = FriendRecode.Get(entity.uid);
			if(cache!=null)
			{
				long timestape = cache.optLong("timestape", 0);
				long now = System.currentTimeMillis();
				long dts = (now - timestape) / 1000; 
				// reuse cached info for up to 5 hours
				if(dts <= 180*100)
				{
					fillEnemy(entity, cache);
					return entity;
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * Rebuilds enemy rows from the EmyRecode map of uid to count. When the map is empty the list
	 * is not cleared, so rows from an earlier load stay in it.
	 */
	final void loadEnemies()
	{
		try
		{
			Map list = EmyRecode.emyGet();
			
			if(list.size()>0 && list.size()>0)
			{
				enemyEntities.clear();
			}
			
			// Each map entry is wrapped in a JSONObject so optInt can coerce the string uid. The
			// keys bid, addr, pg and status are absent, so they take their defaults. For example,
			// entry "123" to 5 gives uid 123, emy 5, pg 1 and status 0. A non-numeric key gives
			// uid 0, which prepareEnemyList removes.
			for (Map.Entry jlist : (Set<Map.Entry>) list.entrySet())
		    {
		      EnemyEntity entity = new EnemyEntity();
		      JSONObject jobj = new JSONObject();
		      jobj.put("uid", String.valueOf(jlist.getKey()));
		      jobj.put("emy", jlist.getValue());
		      entity.uid = jobj.optInt("uid", 0);
		      entity.bid = jobj.optInt("bid", 0);
		      entity.addr = jobj.optString("addr", "");
		      entity.pg   = jobj.optInt("pg", 1);
		      entity.status = jobj.optInt("status", 0);
		      entity.emy = jobj.optInt("emy", 0);
		      
		      enemyEntities.add(entity);
		    }
			
			Collections.sort(enemyEntities, enemySorter);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The adapter is refreshed before prepareEnemyList trims and fills the rows. Later
		// callbacks notify it again.
		emyAdapter.notifyDataSetInvalidated();
		if(enemyEntities.isEmpty()) 
		{
			emptyView.setVisibility(View.VISIBLE);
			
		}
		else
		{
			emptyView.setVisibility(View.GONE);
		}
		try
		{
			// Errors from prepareEnemyList only print a fixed message, so the rows stay as far as
			// they were processed.
			prepareEnemyList();
		}catch(Exception e){
			System.out.println("仇人出错了");
			
		}
	
	}
	
	/**
	 * The first pass trims rows and requests each remaining unnamed row's status. The second pass
	 * fills names from the cache or requests info. The adapter is attached last.
	 */
	private void prepareEnemyList()
	{
		for(int i=0;i<enemyEntities.size();i++)
		{
			final EnemyEntity entity = (EnemyEntity)enemyEntities.get(i);
			// Only indices 0 to 10 are kept, so at most eleven enemies remain; with 15 rows,
			// indices 11 to 14 go. Removed uids are also deleted from EmyRecode, so the trim
			// persists across loads.
			if(i>10||entity.uid==0)
			{
				enemyEntities.remove(i);
				EmyRecode.emyRemove(String.valueOf(entity.uid));
				// the next entry has moved into this index
				i--;
			}
			else
			{
				// Rows built by loadEnemies have no name yet at this point, so each of them gets a
				// status request.
				if(entity.name==null || "".equals(entity.name.trim())) 
				{
					AsyncTaskNet.start(ctx, R.string.Loading, true, new AsyncTaskNet.AsyncTaskEneity() {
						
						
						@Override
						public void onAfterUIRun(String result) {
							if(result!=null)
							{
								try 
								{
									JSONObject jobj = new JSONObject(result);
									
										entity.addr = jobj.optString("addr", "");
										entity.pg   = jobj.optInt("pg", 1);
										entity.status = jobj.optInt("status", 0);
									
									
									// A non-empty addr overrides the reported status with 1, the
									// same rule the friend roster uses.
									if(entity.addr!=null && !"".equals(entity.addr))
									{
										entity.status = 1;
									}
									emyAdapter.notifyDataSetChanged();
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
							}
						}
						
						@Override
						public String onThreadRun() {
							return HttpUser.getUserStatus(entity.uid);
						}
					});
				}
				
			}
		}
		for(int i=0;i<enemyEntities.size();i++)
		{
			// This info request and the earlier status request run independently. They write
			// disjoint fields of the same row, so their order does not matter.
			final EnemyEntity entity = loadEnemyEntity(i);
			if(entity.name==null || "".equals(entity.name.trim())) 
			{
			AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {
				@Override
				public String onThreadRun() {
					return HttpUser.getFriendInfo(entity.uid, entity.bid);
				}
				
				@Override
				public void onAfterUIRun(String result) {
					if(result!=null)
					{
						try 
						{
							JSONObject jobj = new JSONObject(result);
							long now = System.currentTimeMillis();
							// The stamp is stored under the same misspelled key the loaders read,
							// so this record is reused within the cache limit.
							jobj.put("timestape", now);
							FriendRecode.Put(entity.uid, jobj);
							fillEnemy(entity, jobj);
							emyAdapter.notifyDataSetChanged();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});
			}
		   
		}
		
		enemyView.setAdapter(emyAdapter);
	}
	
	/**
	 * For photo, remark, info and sex no defaults are given, so missing keys yield "" or 0 under
	 * org.json. A missing name becomes "", which the blank-name checks treat as not loaded.
	 */
	private static  void fillEnemy(EnemyEntity entity,JSONObject jobj)
	{
		entity.icon    = jobj.optString("photo");
		entity.name    = jobj.optString("name", "");
		entity.sex	   = jobj.optInt("sex");
		entity.remark  = jobj.optString("remark");
		entity.coin	   = jobj.optInt("coin", 0);
		entity.info    = jobj.optString("info");
		entity.vip	   = jobj.optInt("vip", 0);
		entity.vt	   = jobj.optInt("vt", 0);
		entity.nmsg    = jobj.optInt("nmsg", 0);
	}
	
	private static void fillFriend(FriendEntity entity,JSONObject jobj)
	{
		entity.icon    = jobj.optString("photo", "");
		entity.name    = jobj.optString("name", "");
		entity.sex	   = jobj.optInt("sex", 0);
		entity.remark  = jobj.optString("remark", "");
		entity.info    = jobj.optString("info", "");
		entity.vip	   = jobj.optInt("vip", 0);
		entity.vt	   = jobj.optInt("vt", 0);
		entity.coin	   = jobj.optInt("coin", 0);
		entity.nmsg    = jobj.optInt("nmsg", 0);
	}
	
	
	/**
	 * A null response leaves the list untouched and the refresh icon spinning. A parse error is
	 * printed, and whatever rows were parsed before it still get sorted, shown and filled.
	 */
	public void getFriendList()
	{
		AsyncTaskNet.start(ctx, R.string.Loading, true, new AsyncTaskNet.AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				return HttpUser.getFriends();
			}
			
			@Override
			public void onAfterUIRun(String result) {
				if(result!=null)
				{
					try 
					{
						JSONArray array = new JSONArray(result);
						if(friendEntities.size()>0) friendEntities.clear();
						for(int i=0,size=array.length();i<size;i++)
						{
							FriendEntity entity = new FriendEntity();
							JSONObject jobj = array.getJSONObject(i);
							entity.uid = jobj.optInt("uid", 0);
							entity.bid = jobj.optInt("bid", 0);
							entity.addr = jobj.optString("addr", "");
							// Friend pg defaults to 0, whereas enemy rows default to 1.
							entity.pg   = jobj.optInt("pg", 0);
                            entity.status = jobj.optInt("status", 0);
	                        if(entity.addr!=null && !"".equals(entity.addr))
				            {
				               	  entity.status = 1;
				            }
							friendEntities.add(entity);
							
						}
						
						// Sorting happens before the service row is inserted, so that row stays at
						// index 0 whatever the status order.
						Collections.sort(friendEntities, friendSorter);
						
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				
					// This check runs before the service row is added, so the empty text shows for
					// an empty roster even though the list then holds that one row.
					if(friendEntities.isEmpty()) 
					{
						emptyView.setVisibility(View.VISIBLE);
						
					}
					else
					{
						emptyView.setVisibility(View.GONE);
					}
					
					// The service row has its name preset, so the loop below only refreshes the
					// adapter for it instead of requesting info, unless a cached record for its
					// uid replaces that name.
					FriendEntity serviceEntity = new FriendEntity();
					serviceEntity.uid   = 10000;
					serviceEntity.bid   = 0;
					serviceEntity.addr  = "";
					serviceEntity.pg    = 0;
					serviceEntity.status = 1;
					serviceEntity.icon  = "";
					serviceEntity.name  = "系统客服";
					serviceEntity.sex   = 1;
					serviceEntity.info  = "有问题可以留言,我们会尽快给您回复!";
					serviceEntity.vip   = 0;
					serviceEntity.vt    = 0;
					friendEntities.add(0, serviceEntity);
					
					
					
					friendadapter.notifyDataSetInvalidated();
					friendView.setAdapter(friendadapter);
					int size = friendEntities.size();
					
					// Uncached rows make the UI thread sleep 30 ms before each request, which
					// staggers them. For example, 20 uncached friends block the thread for about
					// 600 ms.
					for(int i=0;i<size;i++)
					{
						
						final FriendEntity entity = loadFriendEntity(i);
						if(entity.name!=null && !"".equals(entity.name.trim())) 
						{
							friendadapter.notifyDataSetChanged();
							
						}
						else
						{
							try
							{
								Thread.sleep(30);
							}
							catch(InterruptedException e)
							{
								LogUtil.e("friend", e.getLocalizedMessage());
							}
							AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {
								
								
								@Override
								public void onAfterUIRun(String result) {
									if(result!=null)
									{
										try 
										{
											JSONObject jobj = new JSONObject(result);
											long now = System.currentTimeMillis();
											jobj.put("timestape", now);
											FriendRecode.Put(entity.uid, jobj);
											fillFriend(entity, jobj);
											friendadapter.notifyDataSetChanged();
										}
										catch(Exception e)
										{
											e.printStackTrace();
										}
									}
								}
								
								@Override
								public String onThreadRun() {
									return HttpUser.getFriendInfo(entity.uid, entity.bid);
								}
							});
						}
						
						// This runs on every iteration, and the list always holds at least the
						// service row, so any processed response stops the spin.
						refreshBtn.clearAnimation();
					}
				}
				
			}
		});
	}
	
	/**
	 * Field initializers run after the superclass constructor but before the constructor body, so
	 * both sorters exist before the tab listener triggers a load.
	 */
	Comparator friendSorter = new FriendSorter(this);
	
	
	Comparator enemySorter  = new EnemySorter(this);
	@Override
	protected void setWH() {
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
	}
	/**
	 * The given gravity and offsets are ignored; the popup is always centred on the activity's
	 * decor view.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER,0, 0);
	}
	
	/**
	 * Every show re-requests the friend list, whichever tab is checked.
	 */
	@Override
	public void show() {
		super.show();
		getFriendList();
	}
	/**
	 * Position 0 loads friends and any other value loads enemies, without changing the checked tab
	 * or list visibility. Errors are swallowed, and the popup is shown regardless.
	 */
	public void show(int position){
		try{
			if(position==0){
				getFriendList();
			}else{
				this.loadEnemies();
			}	
		}catch(Exception e){
			
		}
		
		super.show();
	}
	
	/**
	 * Posts a full friend-list reload to the UI thread, so it can be called from a worker thread.
	 */
	public void tipAddOk(int uid)
	{
		ctx.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				getFriendList();
			}
		});
	}
	
	/**
	 * Performs the same UI-thread reload as tipAddOk.
	 */
	public void tipDelOk(int uid)
	{
		ctx.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				getFriendList();
			}
		});
	}
	
	/**
	 * Row data for the enemy list. uid and emy come from EmyRecode, addr, pg and status from the
	 * status request, and the display fields from fillEnemy.
	 */
	public static class EnemyEntity
	{
	  public String addr;
	  public int bid;
	  public int emy;
	  public int uid;
	  public String icon;
	  public String name;
	  public int sex;
	  public String remark;
	  public String info;
	  public int vip;
	  public int vt;
	  public int nmsg;
	  public int status;
	  public int acct;
	  public int pg;
	  public int coin;
	  
	  public int SetEmy()
	  {
		  return emy;
	  }
	  
	  public int getEmy()
	  {
		  return emy;
	  }
	}
	
	/**
	 * Row data for the friend list. uid, bid, addr, pg and status come from the roster response,
	 * and the display fields from fillFriend or the cache.
	 */
	public static class FriendEntity
	{
	  public String addr;
	  public int bid;
	  public int uid;
	  public String icon;
	  public String name;
	  public int sex;
	  public String remark;
	  public String info;
	  public int vip;
	  public int vt;
	  public int nmsg;
	  public int status;
	  public int acct;
	  public int pg;
	  public int coin;
	}
}
