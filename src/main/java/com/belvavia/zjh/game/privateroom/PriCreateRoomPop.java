/*
 * Runs the create-private-room dialog, keeping a PriCreateRoomEntity as the working settings. Each
 * text view opens a list dialog, and the chosen index picks a value from an index-aligned options
 * array. The cost shown in moneyView is recomputed whenever worth or room time changes. The model
 * checkbox switches between the initEntity and YLinitEntity presets and locks or unlocks four
 * pickers. Confirm checks SelfInfo.zuan against cost, validates worth, name and password, and
 * posts the request through AsyncTaskNet; on success it deducts the returned dgems, closes, and
 * calls the parent PriRoomPop's GerPriRoom.
 */
package com.belvavia.zjh.game.privateroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.pop.chat.ChatMsgPop;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpPurse;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BaseGrayPop;
import com.belvavia.zjh.task.TaskSystemView;

import org.json.JSONObject;

public class PriCreateRoomPop extends BaseGrayPop implements View.OnClickListener {

   private EditText roomNameEdit;
   private EditText roomPwdEdit;

   private CheckBox modelCheck;
   
   private TextView moneyView;
   
   private Button closeBtn;
   private Button createBtn;
   
   /**
    * Index-aligned with the entries of R.array.physical_strength. The chosen value is multiplied
    * by 10000 before being stored as worth, so each entry maps to one branch of payRoomMoney.
    */
   int[] worthOptions = {1,100,200,500,1000,2000,5000};
   int[] pushOptions = {0,1,2,3,4,5,6,7,8,9,10};
   

   /**
    * Index-aligned with R.array.room_time. The picked value is multiplied into cost by
    * payRoomMoney.
    */
   int[] roomTimeOptions = {1,2,3,4,5,6,7, 8,9,10,11,12,13,14, 15,16,17,18,19,20, 21,22,23,24};
   

   /**
    * toNoteValues, topNoteValues and both label arrays are read with the same dialog index, so all
    * four need at least as many entries as either range dialog lists.
    */
   int[] toNoteValues;
   int[] topNoteValues;
   String[] toNoteLabels;
   String[] topNoteLabels;
   

   /**
    * Index-aligned with R.array.round_num_options, which therefore must not list more than six
    * entries.
    */
   int[] roundNumOptions = {2,3,4,5,6,10};
   int[] maxRoundOptions = {0,1,2,3,4,5,6,7,8,9,10};
   
   
   /**
    * Set to 0 while modelCheck is checked and 1 while it is unchecked. It is sent as the model
    * argument of the create request and is read when the background call runs, not when confirm is
    * pressed.
    */
   int modelIndex=0;
   private String roomPassword=null;
   private String filteredName;
   /**
    * Recomputed by payRoomMoney and compared with SelfInfo.zuan on confirm. It keeps its last
    * value when worth matches none of payRoomMoney's branches.
    */
   private int cost=1;
   /**
    * Passed as the type argument of the create request; nothing shown changes it from 1.
    */
   private int payType=1;
   
   private PriRoomPop parentPop;
   
   PriCreateRoomEntity roomEntity;
   TextView maxRoundView;
   TextView roundNumView;
   TextView toNoteView;
   TextView topNoteView;
   TextView roomTimeView;
   TextView pushView;
   TextView worthView ;
	
   /**
    * Fills the entity with the initEntity defaults and prices them before the dialog is shown.
    * payRoomMoney writes to moneyView, so this order needs initView to have assigned it by this
    * point.
    */
   public PriCreateRoomPop(Activity ctx, PriRoomPop parent) {
       super(false, true);
       toNoteValues = new int[]{100,500,1000,5000,10000,100000,500000};
       topNoteValues = new int[]{1000,5000,10000,50000,100000,1000000,5000000};
       this.ctx = ctx;
       this.parentPop = parent;
       this.toNoteLabels = GameApp.instance().getResources().getStringArray(R.array.to_note_labels);
       this.topNoteLabels = GameApp.instance().getResources().getStringArray(R.array.top_note_labels);
       this.roomEntity = new PriCreateRoomEntity();
       initEntity();
       payRoomMoney();
   }
	@Override
	protected int getLayout() {
		return R.layout.pop_create_room;
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Ignores its arguments and always centers the window on the activity's decor view.
	 */
	@Override
	public void showAtLocation(int parent, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	protected void setWH() {
	    this.width = LayoutParams.WRAP_CONTENT;
        this.height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected void initView(View v) {
		 closeBtn = (Button) v.findViewById(R.id.create_room_close_btn);
	     createBtn = (Button) v.findViewById(R.id.create_room_confirm_btn);
	     roomNameEdit = (EditText) v.findViewById(R.id.create_room_name_edit);
	     // Prefills the room name with the player's own name, so the name check in
	     // CreateRoomPayType passes unless the user clears it.
	     roomNameEdit.setText(SelfInfo.instance().name);
	     roomPwdEdit = (EditText) v.findViewById(R.id.create_room_pwd_edit);
	     
	     worthView = (TextView) v.findViewById(R.id.create_room_worth_view);
	     pushView  = (TextView) v.findViewById(R.id.create_room_push_view);
	     roomTimeView = (TextView) v.findViewById(R.id.create_room_time_view);
	     toNoteView = (TextView) v.findViewById(R.id.create_room_to_note_view);
	     topNoteView = (TextView) v.findViewById(R.id.create_room_top_note_view);
	     roundNumView = (TextView) v.findViewById(R.id.create_room_round_num_view);
	     maxRoundView = (TextView) v.findViewById(R.id.create_room_max_round_view);
	     modelCheck = (CheckBox)v.findViewById(R.id.model_checkbox);
	     
	     moneyView = (TextView) v.findViewById(R.id.create_room_money_view);
	     
	     closeBtn.setOnClickListener(this);
	     createBtn.setOnClickListener(this);
	     
	     worthView.setOnClickListener(this);
	     pushView .setOnClickListener(this);
	     roomTimeView.setOnClickListener(this);
	     toNoteView.setOnClickListener(this);
	     topNoteView.setOnClickListener(this);
	     roundNumView.setOnClickListener(this);
	     maxRoundView.setOnClickListener(this);
	     modelCheck.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_room_close_btn:
			dismiss();
			break;
			
		// gameModel must run first so modelIndex reflects the new checkbox state. In mode 1 the
		// worth, push, to-note and top-note pickers lose their listener, so the YLinitEntity
		// values can't be changed. Switching back restores the initEntity defaults and the
		// listeners, dropping any earlier picks, including room time.
		case R.id.model_checkbox:
			gameModel();
			if(modelIndex == 1){
				YLinitEntity();
				YLsetText();
				payRoomMoney();
				worthView.setOnClickListener(null);
	   		    pushView.setOnClickListener(null);
	   		    toNoteView.setOnClickListener(null);
	   		    topNoteView.setOnClickListener(null);
			}else{
				initEntity();
				JYsetText();
				payRoomMoney();
				
				worthView.setOnClickListener(this);
		   	    pushView.setOnClickListener(this);
		   	    toNoteView.setOnClickListener(this);
	   		    topNoteView.setOnClickListener(this);

			}
			break;

		case R.id.create_room_worth_view:
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.high_low_worth))
			.setItems(R.array.physical_strength, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int which) {
				    // Shows the option with a unit suffix but stores it times 10000. For example,
				    // option 500 stores 5000000, which payRoomMoney prices at 250 per unit of room
				    // time.
				    worthView.setText(String.valueOf(""+worthOptions[which]+ctx.getResources().getString(R.string.rmb_add))); 
				    roomEntity.setWorth(worthOptions[which]*10000);
				    payRoomMoney();
				}
			}).create().show();
			break;
		case R.id.create_room_push_view:
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.guawang_num))
			.setItems(R.array.push_num, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int which) {
				    pushView.setText(""+pushOptions[which]+ctx.getResources().getString(R.string.guawang_add));  
				    // Push does not affect cost, so payRoomMoney is not called here.
				    roomEntity.setPush(pushOptions[which]);
				}
			}).create().show();
			break;
		case R.id.create_room_time_view:
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.room_valid_time))
			.setItems(R.array.room_time, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int which) {
				    roomTimeView.setText(""+roomTimeOptions[which]+ctx.getResources().getString(R.string.hour_add));
				    // Example: picking 3 with worth 2000000 gives cost 100*3 = 300.
				    roomEntity.setRoomtime(roomTimeOptions[which]);
				    payRoomMoney();
				}
			}).create().show();
			break;
		case R.id.create_room_to_note_view:
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.range_note))
			.setItems(R.array.to_note_options, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int which) {
					// Both range dialogs set the two bounds from the same index, so to-note and
					// top-note stay paired. For example, index 2 gives 1000 and 10000.
					toNoteView.setText(toNoteLabels[which]);
					roomEntity.setTonote(toNoteValues[which]);
					topNoteView.setText(topNoteLabels[which]);
					roomEntity.setTopnote(topNoteValues[which]);
				}
			}).create().show();
			break;
		case R.id.create_room_top_note_view:
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.range_top_note))
			.setItems(R.array.top_note_options, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int which) {
					toNoteView.setText(toNoteLabels[which]);
					roomEntity.setTonote(toNoteValues[which]);
					topNoteView.setText(topNoteLabels[which]);
					roomEntity.setTopnote(topNoteValues[which]);
				}
			}).create().show();
			break;
		case R.id.create_room_round_num_view:
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.guest_num))
			.setItems(R.array.round_num_options, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int which) {
					roundNumView.setText(roundNumOptions[which]+"");
					roomEntity.setRoundnumber(roundNumOptions[which]);
				}
			}).create().show();
			break;
		case R.id.create_room_max_round_view:
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.max_round_num))
			.setItems(R.array.max_round_options, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int which) {
					maxRoundView.setText(maxRoundOptions[which]+"");
					roomEntity.setMaxround(maxRoundOptions[which]);
				}
			}).create().show();
			break;
		case R.id.create_room_confirm_btn:
			// Only the price is checked here; the remaining validation happens in
			// CreateRoomPayType, which receives payType.
			if(SelfInfo.instance().zuan < cost){
				CommTipPop pop = new CommTipPop(ctx, ctx.getResources().getString(R.string.no_zuan_shi), true);
				pop.show();
			}else{
				CreateRoomPayType(payType);
			}
			break;
		}
	}
	
	public void CreateRoomPayType(final int type){
		// Example: worth 10000 with top note 100000 is refused, while the defaults 10000 and 1000
		// pass.
		if(roomEntity.getWorth()<roomEntity.getTopnote()){
			CommTipPop pop = new CommTipPop(ctx, ctx.getResources().getString(R.string.please_not_caodi), true);
			pop.show();
			return ;//房间价值不能低于封顶注
		}
		if(roomNameEdit.getText().length() > 0){
			// The request carries the name as returned by ChatMsgPop.StringFilter, not the raw
			// input.
			filteredName = ChatMsgPop.StringFilter(roomNameEdit.getText().toString());
			// A password must be exactly six characters or empty. Any other length shows a tip and
			// aborts with roomPassword reset to null.
			if(roomPwdEdit.getText().length() == 6 || roomPwdEdit.getText().length() == 0 ){
				roomPassword = roomPwdEdit.getText().toString();
			}else{
				CommTipPop pop = new CommTipPop(ctx, ctx.getResources().getString(R.string.room_not_six), true);
				pop.show();
				roomPassword = null;
				return ;
			}
			// Final copies are needed for capture by the anonymous task class, and they fix the
			// name and password at confirm time. roomEntity and modelIndex are instead read when
			// onThreadRun executes.
			final String roomName = filteredName;
			final String roomPassword = this.roomPassword;
			
			AsyncTaskNet.start(ctx, R.string.creating_room, false, new AsyncTaskEneity() {
				@Override
				public String onThreadRun() {
					return HttpPurse.post_create_room_to(roomName, roomEntity.getTonote(), roomEntity.getTopnote(), roomPassword, roomEntity.getRoundnumber(), roomEntity.getWorth(), roomEntity.getRoomtime(), modelIndex ,roomEntity.getMaxround() , type , roomEntity.getPush());
				}

			    @Override
			    public void onAfterUIRun(String result) {
			        try{
			            // A null result is treated as a network failure, and the tip is shown on
			            // GameApp's current activity rather than ctx.
			            if(result == null) {
			                CommTipPop pop = new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.network_unavailable), true);
			                pop.show();
	                    }else{
	                        JSONObject jo = new JSONObject(result);
	                        // A missing result key defaults to 3, so only an explicit 0 counts as
	                        // success.
	                        int re = jo.optInt("result", 3);
	                        if(re == 0){
	                        	 // Deducts the server-reported dgems (0 if absent) from the local
	                        	 // balance rather than cost, then refreshes the displayed money.
	                        	 SelfInfo.instance().zuan -= jo.optInt("dgems", 0);
	                        	 ActMain.instance.updateUMoney();
	                        	 CommTipPop pop = new CommTipPop(ctx, ctx.getResources().getString(R.string.room_create_success), true);
	 	            			 pop.show();
	                        	 TaskSystemView.setSystem8();
	 							 // Closes this dialog before asking the parent to GerPriRoom.
	 							 dismiss();
	 							 parentPop.GerPriRoom();
	                        }else{
	                        	CommTipPop pop = new CommTipPop(ctx, ctx.getResources().getString(R.string.create_room_failed), true);
	                        	pop.show();
	                        }
	                    }
	                }catch(Exception ex){
	                    // Malformed JSON is only logged, and the user gets no tip in that case.
	                    ex.printStackTrace();
	                }
	            }
			});
		}else{
			CommTipPop pop = new CommTipPop(ctx, ctx.getResources().getString(R.string.room_name), true);
			pop.show();
		}
	}
	
	/**
	 * Defaults for modelIndex 0. Worth 10000 costs 1 per unit of room time, so the initial cost is
	 * 1.
	 */
	public void initEntity(){
		roomEntity.setWorth(10000);
		roomEntity.setPush(1);
		roomEntity.setRoomtime(1);
		roomEntity.setTonote(100);
		roomEntity.setTopnote(1000);
		roomEntity.setRoundnumber(2);
		roomEntity.setMaxround(1);
		
	}
	
	/**
	 * Presets for modelIndex 1. Worth 100000 is not any worthOptions value times 10000;
	 * payRoomMoney prices it in the same branch as 10000.
	 */
	public void YLinitEntity(){
		roomEntity.setWorth(100000);
		roomEntity.setPush(0);
		roomEntity.setRoomtime(1);
		roomEntity.setTonote(1000);
		roomEntity.setTopnote(10000);
		roomEntity.setRoundnumber(2);
		roomEntity.setMaxround(1);
	}
	
	/**
	 * Replaces all seven labels with fixed strings, so any value picked earlier is no longer
	 * shown.
	 */
	public void YLsetText(){
		 worthView.setText( ctx.getResources().getString(R.string.pre_pay_zuan));
    	 pushView.setText(ctx.getResources().getString(R.string.can_not_zuan));
    	 roomTimeView.setText(ctx.getResources().getString(R.string.room_time));
		 toNoteView.setText(ctx.getResources().getString(R.string.to_note));
		 topNoteView.setText(ctx.getResources().getString(R.string.physical_strength));
		 roundNumView.setText(ctx.getResources().getString(R.string.round_num));
		 maxRoundView.setText(ctx.getResources().getString(R.string.max_round));
	}
	
	public void JYsetText(){
		 worthView.setText( ctx.getResources().getString(R.string.physical_strength));
    	 pushView.setText(ctx.getResources().getString(R.string.save_worth));
    	 roomTimeView.setText(ctx.getResources().getString(R.string.room_time));
		 toNoteView.setText(ctx.getResources().getString(R.string.top_note));
		 topNoteView.setText(ctx.getResources().getString(R.string.to_note));
		 roundNumView.setText(ctx.getResources().getString(R.string.round_num));
		 maxRoundView.setText(ctx.getResources().getString(R.string.max_round));
	}
	
	/**
	 * Reads the state after the click has toggled it: checked maps to 0 and unchecked maps to 1.
	 */
	public void gameModel(){
		if(modelCheck.isChecked()){
			this.modelIndex = 0;
		}else{
			this.modelIndex = 1;
		}
	}
	
	/**
	 * Maps stored worth to a per-unit rate and multiplies it by room time. 10000 or 100000 gives
	 * 1, and 50000000 gives 2500; for example, worth 10000000 with time 4 gives 500*4 = 2000. Any
	 * other worth leaves cost unchanged, but moneyView is still rewritten.
	 */
	public void payRoomMoney(){
		if(roomEntity.getWorth()==10000||roomEntity.getWorth()==100000){
			cost=1*roomEntity.getRoomtime();
		}else if(roomEntity.getWorth()==1000000){
			cost=50*roomEntity.getRoomtime();
		}else if(roomEntity.getWorth()==2000000){
			cost=100*roomEntity.getRoomtime();
		}else if(roomEntity.getWorth()==5000000){
			cost=250*roomEntity.getRoomtime();
		}else if(roomEntity.getWorth()==10000000){
			cost=500*roomEntity.getRoomtime();
		}else if(roomEntity.getWorth()==20000000){
			cost=1000*roomEntity.getRoomtime();
		}else if(roomEntity.getWorth()==50000000){
			cost=2500*roomEntity.getRoomtime();
		}
		moneyView.setText(ctx.getResources().getString(R.string.create_room_need_money)+cost+ctx.getResources().getString(R.string.zuan_shi_unit));
	}

}
