/*
 * Shows a popup where the signed-in user changes their password. The user's name and UID are shown
 * from SelfInfo, and the user types the old password and the new one twice. Confirm trims the
 * three fields and hands them to modify, which checks the new password locally before sending the
 * change on a background task through AsyncTaskNet. On a result code of 0, the new password
 * replaces the stored last-login password in shared preferences and in a JSON file on external
 * storage, and the popup closes. Any other code shows the server's message in a CommTipPop.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.utils.FileUtilForSD;

import org.json.JSONObject;

public class ChangePasswordPop extends BasePop implements OnClickListener
{

	private TextView uidText;
	private TextView nameText;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button confirmButton;
	private Button cancelButton;

	public ChangePasswordPop(Activity ctx)
	{
		super(true, true);
		// Alpha 0 makes this ColorDrawable fully transparent, so the popup window itself draws no
		// background around the layout.
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		pop.setBackgroundDrawable(dw);

		this.ctx = ctx;
	}

	/**
	 * Returns true only when both strings are non-null and equal. A mismatch also shows a warning
	 * toast, while a null argument fails without any toast.
	 */
	public static boolean checkRegConfirm(final String psd, final String psdConfirm)
	{
		if (psd == null || psdConfirm == null)
		{
			return false;
		}

		if (!psd.equals(psdConfirm))
		{
			ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.game_register_psd_confirm_warning));
			return false;
		}

		return true;
	}

	/**
	 * 密码长度判断
	 */
	public static boolean checkRegPsd(final String psd)
	{
		if (psd == null)
			return false;
		// Accepts lengths 6 through 15 inclusive: "abcde" (5 chars) or a 16-char string fails with
		// a toast, "abcdef" passes. Null fails without a toast.
		if (psd.length() < 6 || psd.length() > 15)
		{
			ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.game_register_psd_warning));
			return false;
		}

		return true;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_change_password;
	}

	@Override
	protected void initView(View v)
	{
		cancelButton = (Button) v.findViewById(R.id.popCpCancelButton);
		cancelButton.setOnClickListener(this);
		cancelButton.setOnTouchListener(GameApp.instance().getTouchListener());

		confirmButton = (Button) v.findViewById(R.id.popCpConfirmButton);
		confirmButton.setOnClickListener(this);
		confirmButton.setOnTouchListener(GameApp.instance().getTouchListener());

		oldPasswordEdit = (EditText) v.findViewById(R.id.popCpOldPassWord);
		newPasswordEdit = (EditText) v.findViewById(R.id.popCpNewPassWord);
		confirmPasswordEdit = (EditText) v.findViewById(R.id.popCpConfirmNewPassWord);

		// Name and UID are copied from SelfInfo when the view is set up. The UID becomes text by
		// appending an empty string.
		nameText = (TextView) v.findViewById(R.id.popCpName);
		nameText.setText(SelfInfo.instance().name);
		uidText = (TextView) v.findViewById(R.id.popCpUid);
		uidText.setText(SelfInfo.instance().getUID() + "");

	}

	/**
	 * Only the new password is validated here, and the old one goes to the server unchecked.
	 * Length is checked first, so a too-short new password shows the length toast and never the
	 * mismatch toast. Either failure returns before any request is sent.
	 */
	public void modify(final String oldPwd, final String newPwd, final String confirmPwd)
	{
		if (!checkRegPsd(newPwd))
			return;
		if (!checkRegConfirm(newPwd, confirmPwd))
			return;

		AsyncTaskNet.start(ctx, R.string.http_internetworking, true, new AsyncTaskNet.AsyncTaskEneity()
		{

			// Fields that capture the arguments, used both by the background call and by the save
			// after success.
			private final String oldPassword = oldPwd;
			private final String newPassword = newPwd;

			@Override
			public String onThreadRun()
			{
				return HttpLogin.modifyPsd(oldPassword, newPassword);
			}

			@Override
			public void onAfterUIRun(String result)
			{
				try
				{
					// A null or non-JSON result throws here. The catch below only prints it, so
					// the popup stays open with no toast.
					final JSONObject jo = new JSONObject(result);
					// A missing result field defaults to -1, which is treated as failure.
					final int r = jo.optInt("result", -1);
					final String msg = jo.optString("msg");

					if (r == 0)
					{
						String str;
						// Non-empty server text wins over the local success string.
						if (msg != null && msg.length() > 0)
						{
							str = msg;
						}
						else
						{
							str = ctx.getResources().getString(R.string.update_password_success);

						}

						ToastUtil.showMessage(str);
						// the next auto-login uses the new password (ActLogin reads the SD file first, then the prefs)
						SharedPreferenceUtil.saveLastLogin(SharedPreferenceUtil.getLastAcc(), newPassword);
						// The account and new password are also written as a JSON object with keys
						// acc and psd, after the preference save.
						FileUtilForSD.writeSdcard("password.yiying", new JSONObject().put("acc", SharedPreferenceUtil.getLastAcc()).put("psd", newPassword).toString());

						dismiss();

					}
					else
					{
						// A failure with an empty message shows nothing and leaves this popup
						// open, so the user can try again.
						if (msg != null && msg.length() > 0)
						{
							CommTipPop pop = new CommTipPop(ctx, msg, true);
							pop.show();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.popCpCancelButton:
				dismiss();

				break;

			case R.id.popCpConfirmButton:
				// Trimming means leading or trailing spaces do not count toward the 6–15 length
				// limit.
				final String oldPwd = oldPasswordEdit.getText().toString().trim();
				final String newPwd = newPasswordEdit.getText().toString().trim();
				final String confirmPwd = confirmPasswordEdit.getText().toString().trim();
				modify(oldPwd, newPwd, confirmPwd);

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
		// Anchoring to the activity's decor view places the popup over the whole window at the
		// given gravity and offset.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
