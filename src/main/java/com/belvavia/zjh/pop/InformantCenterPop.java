/*
 * Lets the user report another player identified by targetId. Each of four check boxes stores its
 * position digit (1 to 4) or 0 in a field. On submit, onClick validates the choice,
 * buildReportCode turns the fields into a digit string, and submitReport sends it with the typed
 * text in the background before the pop closes. The server's reply is shown in a CommTipPop. The
 * fourth box starts checked, and while it stays checked a non-empty text is required.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpPurse;
import com.belvavia.zjh.pop.base.BasePop;

import org.json.JSONObject;

public class InformantCenterPop extends BasePop implements View.OnClickListener {

	private Button submitButton;
	private CheckBox checkItemOne;
	private CheckBox checkItemTwo;
	private CheckBox checkItemThree;
	private CheckBox checkItemFour;
	EditText reportContent;
	/**
	 * Each checked field holds either 0 or its own box number, so buildReportCode can compare
	 * against fixed digits.
	 */
	int checkedOne = 0;
	int checkedTwo = 0;
	int checkedThree = 0;
	/**
	 * Starts at 4 to match checkItemFour, which initView checks before attaching its listener.
	 */
	int checkedFour = 4;
	/**
	 * Set only by buildReportCode and sent as the report type.
	 */
	private String reportCode;
	/**
	 * Id of the reported player, passed unchanged to the request.
	 */
	int targetId;

	public InformantCenterPop(Activity act, int targetId) {
		super(false, true);
		this.ctx = act;
		this.targetId = targetId;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_informant_layout;
	}

	@Override
	protected void initView(View contentView) {
		submitButton = (Button) contentView.findViewById(R.id.informantPopSubButton);
		checkItemOne = (CheckBox) contentView.findViewById(R.id.checkoneItem);
		checkItemTwo = (CheckBox) contentView.findViewById(R.id.checktwoItem);
		checkItemThree = (CheckBox) contentView.findViewById(R.id.checkthreeItem);
		checkItemFour = (CheckBox) contentView.findViewById(R.id.checkfourItem);
		// Called before the listener below is attached, so no change event fires; the initial
		// checkedFour value of 4 carries this state.
		checkItemFour.setChecked(true);
		reportContent = (EditText) contentView.findViewById(R.id.informantPopContentEdittext);

		submitButton.setOnClickListener(this);

		checkItemOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {

					checkedOne = 1;

				} else {

					checkedOne = 0;

				}

			}
		});

		checkItemTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedTwo = 2;

				} else {

					checkedTwo = 0;
				}

			}
		});

		checkItemThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedThree = 3;
				} else {
					checkedThree = 0;
				}

			}
		});

		checkItemFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {

					checkedFour = 4;
				} else {
					checkedFour = 0;
				}

			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.informantPopSubButton:
			// With box four checked the text must be non-empty, whatever the other boxes say.
			if (checkedFour == 4) {
				if (reportContent.getText().length() > 0) {
					buildReportCode();
					submitReport(reportCode);
					// Dismissed right after starting the request; the result arrives later as a
					// separate tip popup.
					dismiss();
				} else {
					Toast.makeText(ctx, "请输入举报内容", 0).show();
				}
			} else {
				// Without box four, at least one of boxes one to three must be checked, and the
				// text may be empty.
				if (checkedOne == 0 && checkedTwo == 0 && checkedThree == 0) {
					Toast.makeText(ctx, "请勾选举报内容", 0).show();

				} else {

					buildReportCode();
					submitReport(reportCode);
					dismiss();

				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		// Fixed 300 by 260 dp, converted to pixels for the device density.
		width = GameApp.dip2px(300);
		height = GameApp.dip2px(260);

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// Ignores the given gravity and offsets and always centres the popup.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Maps the four fields to the digits of the checked boxes in ascending order, covering all
	 * fifteen non-empty combinations; e.g. boxes one and three checked with four cleared gives
	 * "13", and only box four gives "4". onClick calls it only after validation, so at least one
	 * box is checked.
	 */
	private void buildReportCode() {
		if (checkedOne == 1 && checkedTwo == 0 && checkedThree == 0 && checkedFour == 0) {
			reportCode = "1";
		} else if (checkedOne == 1 && checkedTwo == 2 && checkedThree == 0 && checkedFour == 0) {
			reportCode = "12";
		} else if (checkedOne == 1 && checkedTwo == 2 && checkedThree == 3 && checkedFour == 0) {
			reportCode = "123";
		} else if (checkedOne == 1 && checkedTwo == 2 && checkedThree == 3 && checkedFour == 4) {
			reportCode = "1234";
		} else if (checkedOne == 1 && checkedTwo == 2 && checkedThree == 0 && checkedFour == 4) {
			reportCode = "124";
		} else if (checkedOne == 1 && checkedTwo == 0 && checkedThree == 3 && checkedFour == 0) {
			reportCode = "13";
		} else if (checkedOne == 1 && checkedTwo == 0 && checkedThree == 3 && checkedFour == 4) {
			reportCode = "134";
		} else if (checkedOne == 1 && checkedTwo == 0 && checkedThree == 0 && checkedFour == 4) {
			reportCode = "14";
		} else if (checkedOne == 0 && checkedTwo == 2 && checkedThree == 0 && checkedFour == 0) {
			reportCode = "2";
		} else if (checkedOne == 0 && checkedTwo == 2 && checkedThree == 3 && checkedFour == 0) {
			reportCode = "23";
		} else if (checkedOne == 0 && checkedTwo == 2 && checkedThree == 3 && checkedFour == 4) {
			reportCode = "234";
		} else if (checkedOne == 0 && checkedTwo == 2 && checkedThree == 0 && checkedFour == 4) {
			reportCode = "24";
		} else if (checkedOne == 0 && checkedTwo == 0 && checkedThree == 3 && checkedFour == 0) {
			reportCode = "3";
		} else if (checkedOne == 0 && checkedTwo == 0 && checkedThree == 3 && checkedFour == 4) {
			reportCode = "34";
		} else if (checkedOne == 0 && checkedTwo == 0 && checkedThree == 0 && checkedFour == 4) {
			reportCode = "4";
		}
	}

	/**
	 * Runs the HTTP call in onThreadRun and handles the reply in onAfterUIRun, showing a network
	 * tip on null and otherwise a success or failure tip. A reply that fails to parse is printed
	 * and no tip is shown.
	 */
	private void submitReport(final String reportText) {

		AsyncTaskNet.start(ctx, null, false, new AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				// Sends the target id, the digit code and the current text of the edit field.
				return HttpPurse.get_infotmant_result(targetId, reportText, reportContent.getText().toString());
			}

			@Override
			public void onAfterUIRun(String parabase) {
				try {
					if (parabase == null) {
						// A null reply shows the generic network tip.
						new CommTipPop(ctx, ctx.getResources().getString(R.string.commTip_net_msg), true).show();
					} else {
						JSONObject jsoResults = new JSONObject(parabase);
						// A missing "result" defaults to 3, which falls into the failure branch.
						// Only 0 shows the success tip.
						int nRet = jsoResults.optInt("result", 3);

						if (nRet != 0) {
							new CommTipPop(ctx, ctx.getResources().getString(R.string.informantPop_msg_fail), true)
									.show();

						} else if (nRet == 0) {
							new CommTipPop(ctx, ctx.getResources().getString(R.string.informantPop_msg_success), true)
									.show();
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		});
	}
}
