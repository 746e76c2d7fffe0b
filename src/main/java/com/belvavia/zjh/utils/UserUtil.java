/*
 * Maps the player's VIP level to a badge drawable and shows or hides an ImageView to match. setVip
 * reads the level from SelfInfo. It relies on getBigVipDrawId returning -1 for any level that has
 * no badge, and hides the view in that case.
 */
package com.belvavia.zjh.utils;

import android.view.View;
import android.widget.ImageView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;

public class UserUtil {
	/**
	 * Levels 1 to 25 map to vip_v1 to vip_v25. Any other value, such as 0, a negative number or
	 * 26, returns -1.
	 */
	public static int getBigVipDrawId(int mVip) {
		int drawId = -1;
		switch (mVip) {
		case 1:
			drawId = R.drawable.vip_v1;
			break;
		case 2:
			drawId = R.drawable.vip_v2;
			break;
		case 3:
			drawId = R.drawable.vip_v3;
			break;
		case 4:
			drawId = R.drawable.vip_v4;
			break;
		case 5:
			drawId = R.drawable.vip_v5;
			break;
		case 6:
			drawId = R.drawable.vip_v6;
			break;
		case 7:
			drawId = R.drawable.vip_v7;
			break;
		case 8:
			drawId = R.drawable.vip_v8;
			break;
		case 9:
			drawId = R.drawable.vip_v9;
			break;
		case 10:
			drawId = R.drawable.vip_v10;
			break;
		case 11:
			drawId = R.drawable.vip_v11;
			break;
		case 12:
			drawId = R.drawable.vip_v12;
			break;
		case 13:
			drawId = R.drawable.vip_v13;
			break;
		case 14:
			drawId = R.drawable.vip_v14;
			break;
		case 15:
			drawId = R.drawable.vip_v15;
			break;
		case 16:
			drawId = R.drawable.vip_v16;
			break;
		case 17:
			drawId = R.drawable.vip_v17;
			break;
		case 18:
			drawId = R.drawable.vip_v18;
			break;
		case 19:
			drawId = R.drawable.vip_v19;
			break;
		case 20:
			drawId = R.drawable.vip_v20;
			break;
		case 21:
			drawId = R.drawable.vip_v21;
			break;
		case 22:
			drawId = R.drawable.vip_v22;
			break;
		case 23:
			drawId = R.drawable.vip_v23;
			break;
		case 24:
			drawId = R.drawable.vip_v24;
			break;
		case 25:
			drawId = R.drawable.vip_v25;
			break;
		default:
			break;
		}
		return drawId;
	}

	public static void setVip(ImageView vip) {
		int mVip = SelfInfo.instance().vip;
		int mVt =  SelfInfo.instance().vt;
		// A level of 0 or below means the player has no VIP status, so the badge is hidden.
		if (mVip > 0) {
			// The view is made visible before the lookup; the else branch below hides it again if
			// no badge exists.
			vip.setVisibility(View.VISIBLE);
			int drawId = getBigVipDrawId(mVip);
			// The -1 result catches levels above 25: level 30 gives -1, so the view is hidden and
			// never receives a resource id of -1.
			if (drawId > 0) {
				vip.setBackgroundResource(drawId);
			} else {
				vip.setVisibility(View.GONE);
			}
		} else {
			vip.setVisibility(View.GONE);
		}
	}
}
