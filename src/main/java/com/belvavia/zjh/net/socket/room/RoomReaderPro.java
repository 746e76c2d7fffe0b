/*
 * Applies room socket packets to the game activity's table state and UI. Each handler reads its
 * fields from a DataPacket in a fixed order: single bytes for 1-based server seats, ints for
 * amounts, or one JSON string. Seat numbers are turned 0-based by subtracting 1 and resolved to a
 * User through the activity's seat manager. The handler then drives the manager's table, chips,
 * actions, compare, deal and over components and plays sounds. Seat and table updates run on the
 * calling thread, while popups go through runOnUiThread or a delayed handler post. The activity
 * fields currMoney, matchStart and needMoney and the SelfInfo singleton are shared state that
 * several handlers read and write.
 */
package com.belvavia.zjh.net.socket.room;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.EnterRoomParse;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.ManagerEvent;
import com.belvavia.zjh.game.ManagerSurface;
import com.belvavia.zjh.game.SeatMgr;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.widget.Self;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.socket.hall.HallSockerPro;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.room.FriendAdd;
import com.belvavia.zjh.pop.room.MatchLosePop;
import com.belvavia.zjh.pop.room.MatchWinPop;
import com.belvavia.zjh.sound.SoundManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomReaderPro {
	/**
	 * Log tag for every handler here; it takes the simple name of RoomReader rather than of this
	 * class.
	 */
	public static final String TAG = RoomReader.class.getSimpleName();

	/**
	 * Game screen whose manager holds the seats, table, chips and action widgets; every handler
	 * reads or changes it through this reference.
	 */
	ActGameLand activity;

	public RoomReaderPro( ActGameLand activity ) {
		this.activity = activity;
	}

	/**
	 * Buffer reused by join; each call empties it first, and toString returns a separate String,
	 * so earlier results keep their text.
	 */
	private StringBuilder msgBuilder = new StringBuilder();

	/**
	 * Concatenates the arguments with StringBuilder.append(Object), e.g. join("seat ", 3) gives
	 * "seat 3"; used only to build log lines.
	 */
	private String join( Object... args ) {
		msgBuilder.delete( 0, msgBuilder.length() );
		for( Object o : args ) {
			msgBuilder.append( o );
		}
		return msgBuilder.toString();
	}
	// ////////////////////////////////////读/////////////////////////////

	/**
	 * 播放下注声音
	 */
	public static void playAddFollow( boolean isAdd , boolean man , int round ) {
		if( isAdd ) {
			SoundManager.play( man ? "audio/game/m_add.ogg" : "audio/game/f_add.ogg" );
		} else {
			if( round == 1 ) {
				SoundManager.play( man ? "audio/game/m_follow1.ogg" : "audio/game/f_follow1.ogg" );
			} else if( round == 2 ) {
				SoundManager.play( man ? "audio/game/m_follow2.ogg" : "audio/game/f_follow2.ogg" );
			} else {
				SoundManager.play( man ? "audio/game/m_follow3.ogg" : "audio/game/f_follow3.ogg" );
			}
		}

	}

	/**
	 * 玩家加好友 ^_^
	 */
	public void addFriend( DataPacket pack ) throws JSONException {
		String msg = pack.readContentString();
		JSONObject res = new JSONObject( msg );

	}

	/**
	 * 用于加道具功能效果的漂浮字幕显示 礼物显示
	 */
	public void addGiftMsg( final int _gift , final User _sender , final User _reciever ) {
		GameApp.instance().currentAct.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				String more = _reciever.name;
				int f = 0;
				if( _reciever.isSelf() ) {
					more = _reciever.name;
					f = 1;
				}
				String res = String.format( ResConst.GIFT_NAMES[_gift - 1] , _reciever.name , _sender.name );
				activity.manager.table.getChatPop().addMsgRecode(res ,
						GameApp.instance().getResources().getString( R.string.msg_system ) , _reciever.vip , f );
			}
		} );

	}

	/**
	 * 广播玩家预动作(等待下注)
	 */
	public void broadcasePreAction( DataPacket pack ) {
		// Server seats are 1-based, so byte 3 becomes seat 2. setNextUser is called even when no
		// user sits there, and only a found user is put into its action state.
		int uSeat = pack.readByte() - 1;
		LogUtil.i( TAG , join( "轮到用户下注  * 座位号 * " , uSeat ) );
		User user = activity.manager.seats.getUserByServerId( uSeat );
		activity.manager.cmp.setNextUser( user );
		if( user != null )
			user.inAction();
	}

	/**
	 * 广播加好友消息
	 */
	public void broadcastAddFriend( DataPacket pack ) {
		// Expects JSON with uid and name. The FriendAdd popup opens only when uid is positive and
		// name is non-empty. Parse errors are printed and the message is dropped.
		String msg = pack.readContentString();
		try {
			JSONObject json = new JSONObject( msg );
			final int uid = json.optInt( "uid" , 0 );
			final String name = json.optString( "name" , "" );
			final String sysInfo = "["+name+"]"+GameApp.instance().getString( R.string.str_friend_broad_1 );
			if( uid > 0 & !name.equals( "" ) ) {
				activity.runOnUiThread( new Runnable() {
					@Override
					public void run() {
						FriendAdd fa = new FriendAdd( activity, sysInfo, uid );
						fa.show();
					}
				});
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}

	}

	/**
	 * 广播加好友消息回应 FRIEND_ADD_REP
	 */
	public void broadcastAddFriendRep( DataPacket pack ) {
		// status 1 takes the first text and also asks the hall socket, when one exists, to add
		// guid. Any other status shows the second text. Either way the result appears in a
		// CommTipPop on the UI thread.
		String msg = pack.readContentString();
		try {
			JSONObject json = new JSONObject( msg );
			final int uid = json.optInt( "uid" , 0 );
			final int guid = json.optInt( "guid" , 0 );
			final String name = json.optString( "name" , "" );
			final int status = json.optInt( "status" , 0 );
			if( uid > 0 & !name.equals( "" ) ) {
				activity.runOnUiThread( new Runnable() {
					@Override
					public void run() {
						String info = "";
						if( status == 1 ){
							info ="["+name+"]"+ GameApp.instance().getString( R.string.str_friend_broad_2 );
							HallSockerPro hs = GameApp.instance().hallSoc;
							if( hs != null )
								hs.addFriend( guid ,0 ,0);
						}else{
							info ="["+name+"]"+ GameApp.instance().getString( R.string.str_friend_broad_3 );
						}
						CommTipPop fa = new CommTipPop( activity, info, false );
						fa.show();
					}
				});
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}

	}

	/**
	 * 广播聊天消息
	 */
	public void broadcastCommonMsg( DataPacket pack ) {
		// Payload is a JSON array [type, value, senderSeat], with the seat 1-based. Unknown seats
		// and the local player's own messages return early, so the sender's own chat is not drawn
		// a second time.
		String msg = pack.readContentString();
		try {
			JSONArray json = new JSONArray( msg );
			final int type  = json.getInt(0);
			int send = json.getInt(2)-1;
			final User user = activity.manager.seats.getUserByServerId( send );
			if( user == null || user.isSelf() ) {
				return;
			}
			final String  value = json.getString(1);
			
			switch(type){
			case 1:// 表情
				// value is a numeric id. The sound index subtracts 1000 for ids in [1000, 2000)
				// and 2000 otherwise, so 1005 gives 5 and 2003 gives 3.
				activity.manager.gifs.addGif( Integer.parseInt( value ), user.uIndex );
				int _v = Integer.parseInt( value );
				if( (_v >= 1000) & (_v < 2000) ){
					ManagerEvent.showChatSound(type,_v, _v-1000 ,user.sex );
				}else{
					ManagerEvent.showChatSound(type,_v, _v-2000 ,user.sex );
				}
				
				break;
			case 2:// 预设
				
				// value indexes the properties string array. The bubble is shown only for an
				// in-range index, but the sound call runs for any index.
				int chatIdx =  Integer.parseInt( value );
				String[] chatMsges =GameApp.instance().getResources().getStringArray(R.array.properties);
				if(chatIdx  >=0 &&  chatIdx < chatMsges.length){
					activity.manager.chatMgr.showChat( user.uIndex ,chatMsges[chatIdx] );
				}
				ManagerEvent.showChatSound(type,chatIdx, chatIdx ,user.sex );
				
				break;
			case 3:// 自定义
				// Free text is drawn as a bubble, stored in the chat record and followed by the
				// message sound, all inside one UI-thread runnable. Types other than 1, 2 and 3
				// fall through the switch with no effect.
				GameApp.instance().currentAct.runOnUiThread( new Runnable() {
					@Override
					public void run() {
						int f = 0;
						if( user.isSelf() ) {
							f = 1;
						}
						activity.manager.chatMgr.showChat( user.uIndex , value );
						activity.manager.table.getChatPop().addMsgRecode( value , user.name , user.vip , f );
						SoundManager.play("audio/mess_sound.mp3");
					}
				});
				break;
			}

		} catch( JSONException e ) {
			e.printStackTrace();
		}

	}

	/**
	 * 广播发牌 * 页面还原，按钮显示，筹码显示 * 玩家按钮显示 * 发牌
	 */
	public void broadcastDealCard( DataPacket pack ) {

		// All five seat bytes are read before any state changes. A byte of 0 or less becomes a
		// negative seat and is skipped, and the first kept seat is treated as the dealer.
		List<Integer> orderSeat = new ArrayList<Integer>();
		for( int i = 0; i < 5; i++ ) {
			byte uSeat = pack.readByte();
			LogUtil.d( TAG , join( "发牌的座位号:   * " , uSeat ) );
			int rSeat = uSeat - 1;
			if( rSeat >= 0 )orderSeat.add( rSeat );
		}
		LogUtil.i( TAG , join( "开始发牌 * 庄家座位号 *   " , orderSeat.get( 0 ) ) );
		// 局结束的层隐藏，现在局开始，重新打开即可
		activity.resetStart();
		activity.manager.over.reset();
		SeatMgr seatManager = activity.manager.seats;
		User self = seatManager.getSelf();
		LogUtil.i( TAG , join( "玩家自己的座位号 *   " , self.seat ) );
		// The local player starts the hand outside the game. The ready button is shown again only
		// when the player has not marked ready.
		self.inGame = false;
		if( !self.isReady() ) {
			activity.manager.actions.showReady( true , false );
		}

		// 客户端排序
		ArrayList<Integer> orders = new ArrayList<Integer>();
		orders.add( orderSeat.get( 0 ) );

		// Walks the table from the dealer in steps of one modulo 5 and keeps occupied seats. For
		// example, bytes 3,0,5,1,0 give orderSeat [2,4,0], and the walk checks 3, 4, 0, 1,
		// producing orders [2,4,0].
		for( int i = 1; i < 5; i++ ) {
			int seat = ( orderSeat.get( 0 ) + i ) % 5;
			if( orderSeat.contains( seat ) ) {
				orders.add( seat );
				LogUtil.d( TAG , join( "客户端排序的座位号  * " , seat ) );
			}
		}

		// 重新排序的顺序赋值到客户端用户身上
		int userCount = orders.size();
		// Marks orders[1] with setDeal and orders[0] as zhuang, so in the example seat 4 gets
		// setDeal and seat 2 is zhuang. Reading orders.get(1) needs at least two seated players.
		for( int i = 0; i < userCount; i++ ) {
			User user = seatManager.getUserByServerId( orders.get( i ) );
			user.setDeal( user.seat == orders.get( 1 ) );
			user.setZhuang( user.seat == orders.get( 0 ) );
			LogUtil.i( TAG , join( "客户端发牌的座位号  * " , user.seat ) );
		}

		// 下注筹码显示
		activity.manager.chips.addBaseChip( orders );

		// 正式进行发牌
		activity.manager.deal.dealCard( orders );
		// 设置当前轮
		activity.manager.table.setTurn( 1 );

	}

	/**
	 * 游戏结束
	 */
	public void broadcastGameOver( DataPacket pack ) {
		// The raw result JSON, room type and remaining compare time go to the over layer before
		// any reset. After that, dealing, the seat timer, the action bar, the activity and every
		// seat user are reset for the next hand.
		String msg = pack.readContentString();
		final ManagerSurface manager = activity.manager;
		manager.over.start( msg , ActGameLand.roomType ,manager.cmp.getLeftCmpTime());
		// 数据重置
		manager.deal.reset();
		manager.seats.timer.visiable = false;
		manager.actions.actionOver( false );
		activity.resetOver();
		User users[] = manager.seats.users;
		for( User user : users ) {
			user.resetOver();
		}
	}

	/**
	 * 打立即赛 广播立即赛开始 ICON显示 玩家消耗计分卡 弹出广播
	 */
	public void broadcastItemStart( DataPacket pack ) {
		// An int system base is read before a byte player count. The base is added both to the pot
		// total and to the system base chip.
		int sysBase = pack.readInt();
		byte people = pack.readByte();
		activity.manager.table.addTotal( sysBase );
		activity.manager.chips.addSysBaseChip( sysBase );
		// Only when the count byte is 1 is the activity's needMoney taken off the local coin
		// balance.
		if( people == 1 ) {
			SelfInfo.instance().coin -= activity.needMoney;
		}
		if( !activity.manager.seats.getSelf().inMatch )
			activity.manager.seats.getSelf().inMatch = true;
		final String value = GameApp.instance().getResources().getString( R.string.start_match ) + people
				+ GameApp.instance().getResources().getString( R.string.people ) + "," + 
				 GameApp.instance().getResources().getString( R.string.current_sys_base )+sysBase;

		activity.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				ToastUtil.showMessage(value);
			}
		});
		// Clears the waiting display. matchStart stays true until broadcastJifenOver, and while it
		// is set broadcastOtherUserOut leaves the waiting display alone.
		activity.manager.table.setMatchWaiting( 0 );
		activity.matchStart = true;
	}

	/**
	 * 积分赛 * 广播比赛结果 ICON右侧显示 比赛结束的
	 */
	public void broadcastJifenOver( DataPacket pack ) {
		String jsonStr = pack.readContentString();
		try {
			final JSONObject json = new JSONObject( jsonStr );
			// A missing seat yields -2, and a balance of -1 means the field is absent.
			final int seat = json.optInt( "seat" , -1 ) - 1;
			long current = json.optLong( "balance" , -1 );
			int zaccus = json.optInt( "win_accus" , 0 );
			int gem = json.optInt( "gem" , 0 );
			final User user = activity.manager.seats.getUserByServerId( seat );
			// For the local player, an absent balance leaves coin and gem unchanged, and win_accus
			// is added to the accumulated count. For any other seat, daccu and dcoin are
			// subtracted from the local totals.
			if( user.isSelf() ) {
				if( current!=-1 ) {
					SelfInfo.instance().coin = current;
					SelfInfo.instance().zuan+=gem;
				}
				if(zaccus!=0){
					// 增加对局
					int  zAccu = SelfInfo.instance().accu+zaccus;
					SelfInfo.instance().accu = zAccu;
				}
			} else {
				// 对局数目
				int  zAccu = SelfInfo.instance().accu-json.optInt("daccu",0);
				SelfInfo.instance().accu = zAccu;
				
				long  balance = SelfInfo.instance().coin-json.optInt("dcoin",0);
				SelfInfo.instance().coin = balance;
			}
			activity.matchStart = false;
			Runnable exit = new Runnable() {
				@Override
				public void run() {
					if( user.isSelf() ) {
						new MatchWinPop( activity , false , true )
								.show( json.optString( "msg" , activity.getResources().getString( R.string.str_match_over_win ) ) );
						SoundManager.play("audio/game/winner_tip.ogg");
					} else {
						new MatchLosePop( activity , false , true ).show();
					}
				}
			};
			// The win or lose popup appears 2000 ms later through the application handler. The win
			// popup shows the server msg or a default string.
			GameApp.instance().handler.postDelayed(exit, 2000);

		} catch( Exception e ) {
			LogUtil.e("broadcastMatchOver", e);
		}
	}

	/**
	 * 广播其他玩家进入房间
	 */
	public void broadcastOtherUserIn( DataPacket pack ) {
		String msg = pack.readContentString();
		LogUtil.i( TAG , join( " 其他玩家进入房间 " , msg ) );
		try {
			JSONObject jsonobj = new JSONObject( msg );
			User user = null;
			// tran is shifted by GameConfig.TRAN_INDEX. A result of 0 or more plays an entry
			// transition, while a negative result shows the user at once.
			int tran = jsonobj.optInt( "tran" , 0 ) - GameConfig.TRAN_INDEX;
			EnterRoomParse.UserEnterInfo uer = null;
			// Seats arrive as JSON keys "1" to "5". The first key holding an array is parsed and
			// its index i is passed along, and later keys are not read.
			String key[] = { "1", "2", "3", "4", "5" };
			for( int i = 0; i < key.length; i++ ) {
				JSONArray arry = jsonobj.optJSONArray( key[i] );
				if( "-1".equals( arry ) || arry == null )
					continue;
				uer = new EnterRoomParse.UserEnterInfo( arry , jsonobj , i );
				break;
			}
			if( uer != null ) {
				user = activity.manager.seats.getUserByServerId( uer.serverSeatId );
				if( user != null ) {
					user.userEnter( uer );
				}
				activity.manager.table.setMatchWaiting( true );
			}
			if( tran >= 0 ) {
				user.transGif.reset();
				user.transGif.addTrans( tran , user.uIndex );
			} else {
				user.visiable = true;
			}
			LogUtil.i( TAG , join( "其他人进入 *  座位id * " , uer.serverSeatId ) );
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * 其他玩家退出房间
	 */
	public void broadcastOtherUserOut( DataPacket pack ) {
		// Byte 2 gives seat 1. The leaving user's transition animation is reset before logout.
		int uSeatId = pack.readByte() - 1;
		LogUtil.i( TAG , join( "其他玩家退出房间  *  座位id * " , uSeatId ) );
		User user = activity.manager.seats.getUserByServerId( uSeatId );
		user.transGif.reset();
		user.userLogout();

		if( !activity.matchStart ) {
			activity.manager.table.setMatchWaiting( false );
		}
	}

	/**
	 * 强制退出房间
	 */
	public void broadcastSelfDumpFixOut( DataPacket pack ) {
		// No packet fields are read. forceExit runs first, then a popup whose callback finishes
		// the activity; nothing happens if the activity is already finishing.
		LogUtil.i( TAG , "强制退出房间  座位号 *  自己" );
		if( !activity.isFinishing() ) {
			activity.forceExit();
			activity.runOnUiThread( new Runnable() {
				@Override
				public void run() {
					CommTipPop tip = new CommTipPop(activity ,
							activity.getString(R.string.room_login_err_fail_for_jinbi) ,
							false, new Runnable() {
								@Override
								public void run() {
									activity.finish();
								}});
					tip.show();
				}
				});
		}
	}

	/**
	 * 自己被强制退出房间
	 */
	public void broadcastSelfFixOut( DataPacket pack ) {
		// Acts only when the seat resolves to the local player; for other seats the packet is
		// ignored.
		int seat = pack.readByte() - 1;

		LogUtil.i( TAG , join( "强制退出房间  " , "座位号 * " , seat ) );
		User user = activity.manager.seats.getUserByServerId( seat );
		if( user != null && user.isSelf() ) {
			if( !activity.isFinishing() ) {
				activity.forceExit();
				activity.runOnUiThread( new Runnable() {
					@Override
					public void run() {
						CommTipPop tip = new CommTipPop( activity ,activity.getString(R.string.room_jinbi_low) , false , new Runnable() {
									@Override
									public void run() {
										activity.finish();
									}
								} );
						tip.show();
					}
				});
				
			}
		}
	}

	/**
	 * 用户全压下注广播 A:全押的座位号 money:全押的金额 B:下一个玩家的座位 C:新一轮轮次 * 座位上的筹码显示 * 底池总金额显示 * 轮次显示
	 */
	public void broadcastUserAllin( DataPacket pack ) {
		// Field order is seat byte, amount int, next-seat byte, round byte. The round byte is used
		// raw because it is a turn number, not a seat.
		int uSeat = pack.readByte() - 1;
		int money = pack.readInt();
		int nextUser = pack.readByte() - 1;
		int round = pack.readByte();

		User user = activity.manager.seats.getUserByServerId( uSeat );
		user.allIn( money );
		activity.manager.table.setTurn( round );
		activity.manager.chips.chipIn( user.uIndex , money );
		activity.manager.table.addTotal( money );
		activity.manager.table.robot.reset();

		User user2 = activity.manager.seats.getUserByServerId( nextUser );
		if( user2 != null )
			user2.allInAction();
		// Card state 1 is set by broadcastUserSeeCard. While the all-in player's cards are not in
		// that state, the look button is disabled.
		if( user.cards.state != 1 ) {
			activity.manager.actions.atnLook.setDisable( true );
		}
		// sex 0 selects the male clip; any other value selects the female one.
		SoundManager.play( user.sex == 0 ? "audio/game/act_allin_man.ogg" : "audio/game/act_allin_woman.ogg" );
	}

	/**
	 * 用户下注广播 A:座位 money:本次下注的金额 B:下一个玩家的座位 C:当前轮次 * 下注金额显示 * 下注后底池显示 * 设置新一轮
	 */
	public void broadcastUserChipIn( DataPacket pack ) {
		int userId = pack.readByte() - 1;
		int money = pack.readInt();
		int next = pack.readByte() - 1;
		int round = pack.readByte();
		LogUtil.i( TAG , join( "用户下注  " , "座位号*" , userId , "  *下注金额* " , money , "* 下个玩家*" , next , " *当前轮数* " , round ) );
		User user = activity.manager.seats.getUserByServerId( userId );
		// A bettor whose cards are in state 1 has the amount halved before comparison, using
		// integer division, so 201 becomes 100. A normalised amount above activity.currMoney
		// counts as a raise and becomes the new currMoney; otherwise the bet is a follow.
		boolean maxMoney = money / ( user.cards.state == 1 ? 2 : 1 ) > activity.currMoney ? true : false;
		activity.currMoney = maxMoney ? money / ( user.cards.state == 1 ? 2 : 1 ) : activity.currMoney;
		RoomReaderPro.playAddFollow( maxMoney , user.sex == 0 ? true : false , round );
		activity.manager.table.setTurn( round );
		activity.manager.chips.chipIn( user.uIndex , money );
		activity.manager.table.addTotal( money );
		User _next = activity.manager.seats.getUserByServerId( next );
		activity.manager.cmp.setNextUser( _next );
		if( _next != null )
			_next.inAction();

	}

	/**
	 * 比牌广播 A:比牌人的座位号 B:被比的人的座位号 C:比牌赢的人的座位号 money:本次比牌下注总额 nextSeat:下一位玩家的座位号 * 筹码显示 * 底池总金额显示 * 比牌动画 * 声音播放
	 */
	public void broadcastUserCompare( DataPacket pack ) {
		// Field order is challenger, challenged, winner, amount, next seat. The winner stays a
		// 0-based seat number and is not resolved to a User.
		int user1 = pack.readByte() - 1;
		int user2 = pack.readByte() - 1;
		int winer = pack.readByte() - 1;
		int money = pack.readInt();
		int nextSeat = pack.readByte() - 1;
		LogUtil.i( TAG , join( "用户比牌  " ," 座位" , user1 , "*比*座位*" , user2 , "*胜者*" , winer , "*下注* " , money , " *下个玩家* " , nextSeat ) );
		User usr1 = activity.manager.seats.getUserByServerId( user1 );
		User usr2 = activity.manager.seats.getUserByServerId( user2 );
		// The compare stake is drawn from the challenger's seat and added to the pot before the
		// comparison animation starts.
		activity.manager.chips.chipIn( usr1.uIndex , money );
		activity.manager.table.addTotal( money );
		User nuser = activity.manager.seats.getUserByServerId( nextSeat );
		activity.manager.cmp.startCompare( winer , usr1 , usr2 , nuser );
		SoundManager.play( usr1.sex == 0 ? "audio/game/m_cmp.ogg" : "audio/game/f_cmp.ogg" );
		SoundManager.play( "audio/game/g_cmp_light.ogg" );
	}

	/**
	 * 玩家放弃 * 玩家放弃音效
	 */
	public void broadcastUserGiveUp( DataPacket pack ) {
		int seat = pack.readByte()-1;
		LogUtil.i( TAG , join( "用户放弃  * 座位号 *" , seat ) );
		User user = activity.manager.seats.getUserByServerId( seat );
		if( user != null ) {
			user.setGiveUp();
			SoundManager.play( user.sex == 0 ? "audio/game/m_giveup.ogg" : "audio/game/f_giveup.ogg" );
		}
	}

	/**
	 * 用户准备
	 */
	public void broadcastUserReady( DataPacket pack ) {
		byte onlyRurId = pack.readByte();
		// Subtracts 1 and casts back to byte; the byte widens to int for the seat lookup.
		byte uSeat = (byte)(onlyRurId-1);
		LogUtil.i( TAG , join( "用户准备  *座位号* " , uSeat ) );
		User user = activity.manager.seats.getUserByServerId( uSeat );
		if( user != null )
			user.setReady( true );

	}

	/**
	 * 玩家看牌 * 显示牌
	 */
	public void broadcastUserSeeCard( DataPacket pack ) {
		int userId = pack.readByte() - 1;
		LogUtil.i( TAG , join( "用户看牌 * 座位号 * " , userId ) );
		User user = activity.manager.seats.getUserByServerId( userId );
		// Only the card state changes for other players; the card values reach the local player
		// through userSeeCard.
		user.cards.setCardState( 1 );
		SoundManager.play( user.sex == 0 ? "audio/game/m_watch.ogg" : "audio/game/f_watch.ogg" );
	}

	/**
	 * Marks the seat's user through jinbiOver when the seat is occupied.
	 */
	public void jinbiOver( DataPacket pack ) {
		int seat = pack.readByte() - 1;
		User user = activity.manager.seats.getUserByServerId( seat );
		if( user != null )
			user.jinbiOver();
	}

	public void lotteryPour( DataPacket pack ) {
		// Three bytes in order: flag, position, shapes. Flag 0 forwards shapes and position, in
		// that argument order, to the lottery socket. Any other flag shows the failure toast.
		byte flag = pack.readByte();
		byte pos = pack.readByte();
		byte shapes = pack.readByte();
		if( flag == 0 ) {
			GameApp.instance().lotterySoc.pour( shapes , pos );
		} else {
			ToastUtil.showMessage( GameApp.instance().getResources().getString( R.string.lottery_pour_faild ) );
		}
	}

	/**
	 * 玩家自己进入房间
	 */
	public void roomLoginResult( DataPacket pack ) {
		// The activity is reset before the snapshot is parsed, so values from an earlier room do
		// not carry over.
		String msg = pack.readContentString();
		activity.reset();
		EnterRoomParse res = new EnterRoomParse( activity , msg );
		ManagerSurface mng = activity.manager;
		mng.table.setRoomInfo( activity );

		activity.setInPlaying( res.status > 0 ? true : false );
		int uSeatId = res.seat;
		LogUtil.d( "actmain" , "my tranId:" + res.tranId );
		mng.seats.setSelfSId( uSeatId );
		final int userCount = res.users.size();
		mng.actions.joinRoom( !activity.isPlaying() );

		int chip = activity.sysChip;
		// 当前轮数
		int turn = res.status - 1;
		int allIn = res.curAllinSeat - 1;

		for( int u = 0; u < userCount; u++ ) {
			EnterRoomParse.UserEnterInfo uer = res.users.get( u );
			User user = mng.seats.getUserByServerId( uer.serverSeatId );
			user.userEnter( uer , turn , allIn );
			// The pot total starts at activity.sysChip and adds every user's outMoney. It is
			// applied only when status is above 0.
			chip += user.outMoney;
			boolean isself = user.isSelf();
			// The local player's transition uses the room-level tranId. Other users, and the local
			// player when that id is negative, use their own tranId and are shown at once.
			if( ( res.tranId >= 0 ) & isself ) {
				user.transGif.reset();
				user.transGif.addTrans( res.tranId , user.uIndex );
			}

			else {
				if( uer.tranId >= 0 ) {
					user.setTrans( uer.tranId );
				}
				user.visiable = true;
			}
		}
		LogUtil.d( "actmain" , "是否在游戏中room.isPlaying()：" + activity.isPlaying() );
		mng.actions.setActionStatus( activity.isPlaying() , turn , allIn );
		if( res.status > 0 ) {
			mng.table.setTurn( res.round );
			mng.table.addTotal( chip );
		} else {
			mng.table.setTurn( 0 );
		}

		LogUtil.i( TAG , join( "用户个数  " , userCount ) );
		// The waiting display gets the number of empty seats out of five, e.g. 3 users give 2.
		mng.table.setMatchWaiting( 5 - userCount );

	}

	/**
	 * 赠予一个礼物
	 */
	public void sendGift( DataPacket pack ) {
		// Gift ids are 1-based, so GiftMoneys[gift - 1] is the sender's charge. Any exception from
		// that lookup or from the update is ignored, and the count, animation and message still
		// proceed.
		byte gift = pack.readByte();
		int sendSeatId = pack.readByte() - 1;
		int receSeatId = pack.readByte() - 1;
		User sender = activity.manager.seats.getUserByServerId( sendSeatId );
		User reciever = activity.manager.seats.getUserByServerId( receSeatId );
		if( reciever != null )
			reciever.addGiftNum( gift , 1 );
		try {
			sender.updateMoney( GameConfig.GiftMoneys[gift - 1] );
		} catch( Exception e ) {}
		// The flying gift and the chat line need both users, while the receiver's gift count needs
		// only the receiver.
		if( sender != null && reciever != null ) {
			activity.manager.gifts.addGift( gift , sender.uIndex , reciever.uIndex );
			addGiftMsg( gift , sender , reciever );
		}
	}

	/**
	 * 改变道具 广播改变头像框信息
	 */
	public void toolUseChange( DataPacket pack ) {
		// The tool id byte comes before the seat byte.
		byte toolId = pack.readByte();
		int seat = pack.readByte() - 1;
		User user = activity.manager.seats.getUserByServerId( seat );
		if( user != null ) {
			user.toolChange( toolId );
		}
	}

	/**
	 * 广播使用金币达人警告 对方
	 */
	public void toolUseCmp6( DataPacket pack ) {
		// Plays the tool sound and applies the effect only when the seat is occupied.
		int seat = pack.readByte() - 1;
		User user = activity.manager.seats.getUserByServerId( seat );
		if( user != null ) {
			SoundManager.play( user.sex == 0 ? "audio/game/tool_m_5.ogg" : "audio/game/tool_f_5.ogg" );
			user.toolCMP6();
		}
	}

	/**
	 * 广播使用拒绝比牌警告 对方
	 */
	public void toolUseCmpNo( DataPacket pack ) {
		int seat = pack.readByte() - 1;
		User user = activity.manager.seats.getUserByServerId( seat );
		if( user != null ) {
			user.toolNoCMP();
		}
		// Logs the seat whether or not a user was found.
		LogUtil.i( "actmain" , join( "用户  禁比  " , seat ) );

	}

	/**
	 * 广播踢人
	 */
	public void toolUseKickout( DataPacket pack ) {
		// The first byte is the kicked seat and the second is the operator seat.
		int kickSeat = pack.readByte() - 1;
		int seat = pack.readByte() - 1;
		final User user = activity.manager.seats.getUserByServerId( kickSeat );
		final User operator = activity.manager.seats.getUserByServerId( seat );
		User self = activity.manager.seats.getSelf();
		if( operator != null ) {
			// When the operator seat is the local player, the local player is force-exited. The
			// popup names the first-seat user, and closing it finishes the activity.
			if( operator.isSelf() ) {
				// 强制退出
				activity.forceExit();

				final String msg = GameApp.instance().getResources().getString( R.string.msg_kick_self_pre )
						+ "[" +user.name+"] "
						+GameApp.instance().getResources().getString( R.string.msg_kick_self_suffix );
				if( !activity.isFinishing() ) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							CommTipPop tip = new CommTipPop(activity ,msg , false, new Runnable() {
								@Override
								public void run() {
									activity.finish();
								}
							} );
							tip.show();
						}
					});
				}
			} else {
				// 用户被踢出
				final String msg = GameApp.instance().getResources().getString( R.string.msg_kick_indivi_pre ) 
									+ "["+operator.name+"]"
										+GameApp.instance().getResources().getString( R.string.msg_who_suffi ) + ""
										+"["+user.name +"]"
										+GameApp.instance().getResources().getString( R.string.msg_kick_suffix );
				if( !activity.isFinishing() ) {
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							CommTipPop tip = new CommTipPop(activity ,msg , false, new Runnable() {
								@Override
								public void run() {
									operator.userLogout();
								}
							} );
							tip.show();
						}
					});
				}
			}
			// The kick sound plays whenever the operator seat is occupied, in both branches.
			SoundManager.play("audio/game/kick_tip.ogg");
		}
	}

	/**
	 * 使用广播改变头像框回包 自己
	 */
	public void toolUseRespChange( DataPacket pack ) {
		byte result = pack.readByte();
		byte toolId = pack.readByte();
		// Result 0 applies the tool to the local player; any other value leaves everything
		// unchanged.
		if( result == (byte)0 ) {
			User self = activity.manager.seats.getSelf();
			self.toolChange( toolId );
		}
	}

	/**
	 * 使用广播使用金币达人回包 自己
	 */
	public void toolUseRespCmp6( DataPacket pack ) {
		byte result = pack.readByte();
		if( result == (byte)0 ) {
			Self self = activity.manager.seats.getSelf();
			if( result == (byte)0 && self != null ) {
				self.toolCMP6();
			}
		}
	}

	/**
	 * 使用广播使用拒绝比牌回包 自己
	 */
	public void toolUseRespCmpNo( DataPacket pack ) {
		byte result = pack.readByte();
		if( result == (byte)0 ) {
			User self = activity.manager.seats.getSelf();
			if( result == (byte)0 && self != null ) {
				self.toolNoCMP();
			}
		}
	}

	/**
	 * 使用广播踢人回包 自己
	 */
	public void toolUseRespKickout( DataPacket pack ) {
		int result = pack.readByte();
		// A result of 0 or below plays the kick sound and lowers the stored count of tool 2 by
		// one.
		if( result <= 0 ) {
			SoundManager.play("audio/game/kick_tip.ogg");
			SelfInfo.instance().addToolNum( 2 , -1 );
		}
	}

	/**
	 * Exits through the activity unless it is already finishing, and returns null in every case.
	 */
	public Runnable userExit() {
		if( !activity.isFinishing() ) {
			activity.exit();
		}
		return null;
	}

	public void userLoginOut() {
		// Clears the in-room flag before the activity is closed.
		SelfInfo.instance().setInGameRoom( false );
		activity.close();

	}

	/**
	 * 有玩家的钱改变
	 */
	public void userMoneyChanged( DataPacket pack ) {
		try {
			String msg = pack.readContentString();
			JSONObject obj = new JSONObject( msg );
			// A missing balance reads as 0 and a missing seat as -2. Only a positive balance for
			// an occupied seat is applied, after which the seat's outMoney is set to 0.
			long usermoney = obj.optLong( "balance" , 0 );
			int seat = obj.optInt( "seat" , -1 ) - 1;
			LogUtil.i( TAG , join( "有人换币金额 * " , usermoney , "*座位号*  " , seat ) );
			User user = activity.manager.seats.getUserByServerId( seat );
			if( user != null && usermoney > 0 ) {
				user.setUserMoney( usermoney );
				user.outMoney( 0 );
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}

	}

	/**
	 * 用户看牌 广播个人的牌 card1 第一张  card2 第二张  card3第三张
	 */
	public void userSeeCard( DataPacket pack ) {
		// The seat byte is only logged; the three card bytes always go to the local player's
		// cards.
		byte seat 				= pack.readByte();
		byte card1 = pack.readByte();
		byte card2 = pack.readByte();
		byte card3 = pack.readByte();
		LogUtil.i( TAG , join( "用户看到的牌的值 "  , seat , " * " , card1 , "* " , card2 , "* " , card3 ) );
		User self = activity.manager.seats.getSelf();
		self.cards.setCardValue( card1 , card2 , card3 );
		// 用户看牌声音
		SoundManager.play( self.sex == 0 ? "audio/game/m_watch.ogg" : "audio/game/f_watch.ogg" );
	}
}
