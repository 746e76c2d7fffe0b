package com.belvavia.zjh.pop.login;

import android.content.DialogInterface;

class FindPasswordPop$1 implements DialogInterface.OnClickListener {
	final FindPasswordPop pop;

	FindPasswordPop$1(FindPasswordPop findpasswordpop) {
		pop = findpasswordpop;
	}

	/**
	 * which is 0-based. The tag is stored 1-based to match setQuestion and the request id.
	 */
	public void onClick(DialogInterface dialog, int which) {
		pop.questionTxt.setText((String) pop.questions.get(which));
		pop.questionTxt.setTag(which + 1);
	}
}
