/*
 * Splash screen that fades in the logo over three seconds, then resolves the server addresses,
 * checks for an app update and hands off to ActLogin. When the fade starts, getGoods and a rank
 * request refresh cached data in parallel. When the fade ends, the loading animation starts,
 * fetchAddresses begins and a receiver is registered that can close the screen. fetchAddresses
 * writes the resolved addresses into the static HttpConfig fields and SharedPreferenceUtil, which
 * later requests and screens read. On any failure it prompts through APNUtil and retries against
 * the next entry of HttpConfig.ADDRESS.
 */
package com.belvavia.zjh;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortator.GameApp;
import com.tortator.net.AsyncHttp;
import com.tortator.net.AsyncHttp.HttpNotify;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.APNUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.net.http.HttpParam;
import com.belvavia.zjh.utils.XmlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class ActZhajinhua extends Activity{

	/**
	 * Name of the downloaded update package; getFilePath appends it to the download folder.
	 */
	public static String file_name="yunyizjh.apk";
	
	/**
	 * Filled in only as a side effect of getAppVersion; the update check compares against it, so
	 * getAppVersion must run before that comparison.
	 */
	public int versionCode;
	
	boolean started;
	/**
	 * Created and registered only when the fade ends, so it stays null if the screen is destroyed
	 * earlier; onDestroy checks for that.
	 */
	public CloseActReceiver closeReceiver;
	/**
	 * Action that a broadcast must carry for CloseActReceiver to finish this screen.
	 */
	public static final String CLOSE_ACT_RECEIVER="closeactreceiver";
	private ImageView loadingView;
	private ImageView logoView;
	LinearLayout loadingLayout;
	
	AnimationDrawable frameAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zhajinhua);
        GameApp.instance().addActivity(this);
        loadingLayout=(LinearLayout) findViewById(R.id.loading_layout);
        loadingView=(ImageView) findViewById(R.id.loading);
        // The loading view's background must be a frame animation, otherwise this cast throws.
        frameAnimation=(AnimationDrawable) loadingView.getBackground();
        
        logoView=(ImageView) findViewById(R.id.logo);
		// Fades the logo from transparent to opaque; the fade's start and end callbacks drive the
		// rest of startup.
		AlphaAnimation anim=new AlphaAnimation(0, 1);
		anim.setDuration(3000);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Runs before fetchAddresses, so the goods request goes to whatever
				// HttpConfig.WEB_ADDR holds at this moment.
				ActZhajinhua.this.getGoods();
				long newStartVersion=SharedPreferenceUtil.getNewStartTime();
				// Skips the rank request when a cached value exists and was saved less than 600000
				// ms ago; for example, a value saved 300000 ms earlier is reused.
				if(System.currentTimeMillis()-newStartVersion<600000 && SharedPreferenceUtil.getNewStart()!=null){
					return;
				}
				AsyncHttp.start(ActZhajinhua.this, null, HttpConfig.WALLET_ADDR+"/getranks", HttpParam.getRankList(4, SharedPreferenceUtil.getRankVersion("newstartrank")), new HttpNotify() {
					@Override
					public void onAfterUIRun(int httpStatusCode, String responseString) {
						if(httpStatusCode==200 && responseString!=null){
							try {
								JSONObject json=new JSONObject(responseString);
								// The version is stored even when "rank" is missing, as -1 if the
								// response has no version, and it is sent with the next request.
								SharedPreferenceUtil.setRankVersion("newstartrank",json.optInt("version",-1));
								if(json.has("rank")){
									String newStart=json.optString("rank",null);
									if(newStart!=null){
										SharedPreferenceUtil.setNewStart(newStart);
									}
								}
								// The timestamp is refreshed on every parsed response, so the
								// throttle above restarts even if no rank string came back.
								SharedPreferenceUtil.setNewStartTime(System.currentTimeMillis());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				loadingLayout.setVisibility(View.VISIBLE);
				frameAnimation.start();
				started=true;
				// Address resolution starts only after the fade, while the loading animation runs.
				fetchAddresses();
				
				closeReceiver=new CloseActReceiver(ActZhajinhua.this);
				IntentFilter intentFilter=new IntentFilter();
				intentFilter.addAction(CLOSE_ACT_RECEIVER);
				registerReceiver(closeReceiver, intentFilter);
			}
		});
		// Attached to the logo view, so the fade runs when the view is first drawn.
		logoView.setAnimation(anim);
	}

	/**
	 * Index into HttpConfig.ADDRESS passed to HttpLogin.addr_list; it persists across retries so
	 * each failure moves on to the next entry.
	 */
	int addressIndex=0;
	/**
	 * Fetches the address list on a background thread and handles the result on the UI thread.
	 * Every failure follows the same path: the stored address version is reset to -1, then an
	 * APNUtil prompt offers exit or retry. If the network is reported available, the index
	 * advances with wrap-around and the method calls itself again.
	 */
	final void fetchAddresses(){
		AsyncTaskNet.start(this, null, false, new AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				String result=null;
				try {
					result=HttpLogin.addr_list(addressIndex);
				} catch (Exception e) {
					e.printStackTrace();
					// Resetting the stored version to -1 means the next valid response, whose
					// version must be above zero, never matches it, so its addresses are used
					// instead of the cached ones.
					SharedPreferenceUtil.setVersionAddr(-1);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					boolean avilable=true;
					try {
						avilable = APNUtil.tipNetWorkAvailable(ActZhajinhua.this, new Runnable() {@Override public void run() {fetchAddresses();} },
								getResources().getString(R.string.promet_no_network), getResources().getString(R.string.network_tip), new View.OnClickListener() {
							@Override@SuppressWarnings("all")
							public void onClick(View v) {
								System.exit(0);
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fetchAddresses();
							}
						});
					}catch (Exception e1) {
						e1.printStackTrace();
					}
					if (!avilable) {
						// Returns null in every case after an exception, so onAfterUIRun also goes
						// through its null branch.
						return result;
					}
				}
				return result;
			}
			
			@Override
			public void onAfterUIRun(String result) {
				if(result==null){
					SharedPreferenceUtil.setVersionAddr(-1);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					//error
					boolean avilable=true;
					try {
						avilable = APNUtil.tipNetWorkAvailable(ActZhajinhua.this, new Runnable() {@Override public void run() {fetchAddresses();} },
								getResources().getString(R.string.promet_no_network), getResources().getString(R.string.network_tip), new View.OnClickListener() {
							@Override@SuppressWarnings("all")
							public void onClick(View v) {
								System.exit(0);
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fetchAddresses();
							}
						});
					}catch (Exception e1) {
						e1.printStackTrace();
					}
					// When the network is reported unavailable, control stays with the prompt,
					// whose buttons exit or call fetchAddresses again.
					if (!avilable) {
						return;
					}
					addressIndex++;
					// Wraps round the address list; with three entries, index 2 becomes 3 and
					// resets to 0.
					if(addressIndex>=HttpConfig.ADDRESS.length){
						addressIndex=0;
					}
					fetchAddresses();
				}else{
					try {
						JSONObject json=new JSONObject(result);
						int version=json.optInt("version", -1);
						// A missing version defaults to -1, so both a missing version and a
						// non-positive one count as a failed lookup.
						if(version<=0){
							SharedPreferenceUtil.setVersionAddr(-1);
							try {
								Thread.sleep(300);
							} catch (InterruptedException e2) {
								e2.printStackTrace();
							}
							boolean avilable=true;
							try {
								avilable = APNUtil.tipNetWorkAvailable(ActZhajinhua.this, new Runnable() {@Override public void run() {fetchAddresses();} },
										getResources().getString(R.string.promet_no_network), getResources().getString(R.string.network_tip), new View.OnClickListener() {
									@Override@SuppressWarnings("all")
									public void onClick(View v) {
										System.exit(0);
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										fetchAddresses();
									}
								});
							}catch (Exception e1) {
								e1.printStackTrace();
							}
							if (!avilable) {
								return;
							}
							addressIndex++;
							if(addressIndex>=HttpConfig.ADDRESS.length){
								addressIndex=0;
							}
							fetchAddresses();
						}else{
							// A version that differs from the stored one means the response holds
							// new addresses. A matching version reuses the addresses saved when
							// that version was first stored.
							if(version!=SharedPreferenceUtil.getVersionAddress()){//has new addresses
								// Any key missing from the response falls back to a default built
								// from HttpConfig.DIZ_URL or HttpConfig.IP.
								HttpConfig.LOGIN_ADDR=json.optString("login", HttpConfig.DIZ_URL+":8888");
								HttpConfig.TASK_ADDR=json.optString("task", HttpConfig.DIZ_URL+":8889");
								HttpConfig.WALLET_ADDR=json.optString("wallet", HttpConfig.DIZ_URL+":7777");
								HttpConfig.MARKET_ADDR=json.optString("shop", HttpConfig.DIZ_URL+":7777");
								HttpConfig.IM_ADDR=json.optString("im", HttpConfig.IP);
								HttpConfig.WEB_ADDR=json.optString("web", HttpConfig.DIZ_URL);
								// An empty login, wallet, shop, IM or web address rejects the
								// whole response. The return after the retry keeps the rejected
								// values from being saved.
								if(HttpConfig.LOGIN_ADDR.equals("") || HttpConfig.WALLET_ADDR.equals("") 
										|| HttpConfig.MARKET_ADDR.equals("") || HttpConfig.IM_ADDR.equals("")
										|| HttpConfig.WEB_ADDR.equals("")){//error
									SharedPreferenceUtil.setVersionAddr(-1);
									try {
										Thread.sleep(300);
									} catch (InterruptedException e2) {
										e2.printStackTrace();
									}
									boolean avilable=true;
									try {
										avilable = APNUtil.tipNetWorkAvailable(ActZhajinhua.this, new Runnable() {@Override public void run() {fetchAddresses();} },
												getResources().getString(R.string.promet_no_network), getResources().getString(R.string.network_tip), new View.OnClickListener() {
											@Override@SuppressWarnings("all")
											public void onClick(View v) {
												System.exit(0);
											}
										}, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												fetchAddresses();
											}
										});
									}catch (Exception e1) {
										e1.printStackTrace();
									}
									if (!avilable) {
										return;
									}
									addressIndex++;
									if(addressIndex>=HttpConfig.ADDRESS.length){
										addressIndex=0;
									}
									fetchAddresses();
									return;
								}

								/*保存在本地*/
								SharedPreferenceUtil.setVersionAddr(version);
								SharedPreferenceUtil.setImAddr(HttpConfig.IM_ADDR);
								SharedPreferenceUtil.setLoginAddr(HttpConfig.LOGIN_ADDR);
								SharedPreferenceUtil.setMainAddr(HttpConfig.MAIN_URL);
								SharedPreferenceUtil.setMarketAddr(HttpConfig.MARKET_ADDR);
								SharedPreferenceUtil.setPayAddr(HttpConfig.WEB_ADDR);
								SharedPreferenceUtil.setTaskAddr(HttpConfig.TASK_ADDR);
								SharedPreferenceUtil.setWalletAddr(HttpConfig.WALLET_ADDR);
							}else{
								HttpConfig.LOGIN_ADDR=SharedPreferenceUtil.getLoginAddress();
								HttpConfig.TASK_ADDR=SharedPreferenceUtil.getTaskAddress();
								HttpConfig.WALLET_ADDR=SharedPreferenceUtil.getWalletAddress();
								HttpConfig.MARKET_ADDR=SharedPreferenceUtil.getMarketAddress();
								HttpConfig.IM_ADDR=SharedPreferenceUtil.getImAddress();
								HttpConfig.WEB_ADDR=SharedPreferenceUtil.getPayAddress();
							}
							// Also sets the versionCode field that the update response is compared
							// against.
							final int appVersion=getAppVersion(ActZhajinhua.this);
							AsyncTaskNet.start(ActZhajinhua.this, null, false, new AsyncTaskEneity() {
										@Override
										public String onThreadRun() {
											return HttpLogin.getAppUpdteVersion(appVersion);
										}
										
										@Override
										public void onAfterUIRun(String result) {
									        try {
									        	// When the update check gives no response, startup
									        	// goes on to login without updating.
									        	if(result==null){
									        		goLogin();
									        		return;
									        	}
									        	JSONObject json=new JSONObject(result);
												int res = json.optInt("result", -1);
												if (res == 0) {
													int curVersionCode = json.optInt("vercode", 0);
													// An update applies only when the server's vercode
													// is higher than the installed versionCode; a
													// missing vercode defaults to 0, so no update is
													// offered.
													if (versionCode < curVersionCode) {// 若不相等，则需要更新
														int update_type = json.optInt("update_type", 0);
														String apk_url = json.optString("apk_url", "");
														String apk_md5=json.optString("apk_md5", "11");
														// Only update_type 1 is acted on; any other type
														// falls through to login.
														if (update_type == 1) {
															// getFileMD5 returns null when no package has been
															// downloaded, so equals is false and the download
															// branch runs.
															if (apk_md5.equals(getFileMD5())) {//文件已下载
																System.out.println("installapk:");
						    									/*
						    									 * 安装apk
						    									 */ 
								    							File apkfile = new File(getFilePath());  
								    						    Intent installIntent = new Intent();  
								    						    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								    						    installIntent.setAction(android.content.Intent.ACTION_VIEW);  
								    						    installIntent.setDataAndType(Uri.fromFile(apkfile),  
								    						            "application/vnd.android.package-archive");  
								    						    startActivity(installIntent);
								    						    finish();
	
								    						    // The process exits right after the installer is
								    						    // launched, so startup never reaches login.
								    						    System.exit(0);
														}else{
															// The download is handed to DownloadService with the
															// source URL and the path that getFileMD5 checks on
															// a later launch; login still follows below.
															Intent downloadService=new Intent(ActZhajinhua.this, DownloadService.class);
															downloadService.putExtra("url", apk_url);
															downloadService.putExtra("file_path", getFilePath());
															startService(downloadService);
														}
													}
												}
												}
												// Cancels this activity's pending AsyncHttp
												// requests, such as the goods or rank requests,
												// before leaving for login.
												AsyncHttp.cancelRequests(ActZhajinhua.this, true);
												goLogin();
									        }catch (JSONException e) {
									        	e.printStackTrace();
									        	goLogin();
									        }
									    }
									}
							);
						}
					} catch (Exception e) {
						e.printStackTrace();
						SharedPreferenceUtil.setVersionAddr(-1);
						try {
							Thread.sleep(300);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
						boolean avilable=true;
						try {
							avilable = APNUtil.tipNetWorkAvailable(ActZhajinhua.this, new Runnable() {@Override public void run() {fetchAddresses();} },
									getResources().getString(R.string.promet_no_network), getResources().getString(R.string.network_tip), new View.OnClickListener() {
								@Override@SuppressWarnings("all")
								public void onClick(View v) {
									System.exit(0);
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									fetchAddresses();
								}
							});
						}catch (Exception e1) {
							e1.printStackTrace();
						}
						if (!avilable) {
							return;
						}
						addressIndex++;
						if(addressIndex>=HttpConfig.ADDRESS.length){
							addressIndex=0;
						}
						fetchAddresses();
					}
				}
			}
		});
	}
	
	/**
	 * 获取应用程序最新版本的文件路径，apk全路径
	 */
	public String getFilePath() {
		//有sd卡用sd卡，没sd 卡用 内部存储
		File externStorage="mounted".equals(android.os.Environment.getExternalStorageState())
				?Environment.getExternalStorageDirectory():getFilesDir();  
		// The package lives in a download folder under whichever root was chosen, ending in
		// file_name.
		String file_path = new StringBuilder().append(externStorage.toString()).append("/download/").append(file_name).toString();
		return file_path;
	}
	
	/**
     * 把字节数组转成字符串
     */
    public static String bytesToHexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        // Returns null for both a null and an empty array, not an empty string.
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // The mask turns the signed byte into 0 to 255; for example, byte -1 becomes 255 and
            // is written as "ff".
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values get a leading zero so each byte takes exactly two characters; 10
            // becomes "0a".
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();        
    }
	
	/**
	 * 获得文件MD5值
	 */
	public String getFileMD5() {
		MessageDigest digest = null;
		File file=new File(getFilePath());
		if(!file.isFile()){  
			return null;  
		} 
		FileInputStream in = null;  
		byte buffer[] = new byte[1024];
		int len;  
		try{ 
			digest = MessageDigest.getInstance("MD5");  
			in = new FileInputStream(file);  
			while((len = in.read(buffer, 0, 1024)) != -1) { 
				digest.update(buffer, 0, len);  
			}  
			in.close();  
		}catch(Exception e) {  
			e.printStackTrace();  
			return null;  
		}
		return bytesToHexString(digest.digest());
	}

	public int getAppVersion(Context context) {  
	    // 获取packagemanager的实例                                      
        PackageManager packageManager = context.getPackageManager();  
        PackageInfo packInfo;  
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
			versionCode = packInfo.versionCode; // 版本号 
	        // Returns the same value it stored, so callers and the field agree.
	        return versionCode;  
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// On lookup failure the field keeps its previous value, which is 0 unless it was set
			// earlier.
			return 0;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered; the exception is caught and
		// printed.
		try {
			if(closeReceiver!=null){
				unregisterReceiver(closeReceiver);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Finishes this screen after starting login, so back navigation does not return to the splash.
	 */
	final void goLogin(){
		startActivity(new Intent(ActZhajinhua.this, ActLogin.class));
		finish();
	}
	
	/**
	 * Estimates the diagonal in inches as the diagonal in pixels divided by 160 times density. For
	 * example, 1920x1200 at density 2.0 gives about 2264 / 320 ≈ 7.08, so the result is true.
	 */
	public boolean isBig() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		double x = Math.pow(dm.widthPixels, 2);
		double y = Math.pow(dm.heightPixels, 2);
		double diagonalPixels = Math.sqrt(x+y);
		double screenSize = diagonalPixels / (160 * dm.density);
		if (screenSize > 7) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Refreshes the cached shop and payment catalogs. A response with result 0 must hold a
	 * "package" object, otherwise getJSONObject throws and the exception is caught and printed.
	 * Each category found in it is saved to its own XML file through XmlUtil.
	 */
	public void getGoods(){
		AsyncHttp.start(this, null, HttpConfig.WEB_ADDR+"/service/goods", HttpParam.shopGoods(), new HttpNotify() {
			@Override
			public void onAfterUIRun(int httpStatusCode, String responseString) {
				if(httpStatusCode==200 && responseString!=null){
					try {
						JSONObject json=new JSONObject(responseString);
						if(json.optInt("result",-1)==0){
							JSONObject goods=json.getJSONObject("package");
							String version=goods.optString("pversion", "-1");
							// The catalog version is saved before the category files are written;
							// a missing pversion is stored as "-1".
							SharedPreferenceUtil.setGoodsVersion(version);
							if(goods.has("coins")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("coins")), "coins.xml");
							}
							if(goods.has("gems")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("gems")), "gems.xml");
							}
							if(goods.has("vip")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("vip")), "vip.xml");
							}
							if(goods.has("trans")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("trans")), "trans.xml");
							}
							if(goods.has("tools")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("tools")), "tools.xml");
							}
							if(goods.has("convert")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("convert")), "convert.xml");
							}
							if(goods.has("qiuck")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("qiuck")), "qiuck.xml");
							}
							if(goods.has("first")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("first")), "first.xml");
							}
							if(goods.has("qiuckcoins")){
								XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods.getJSONArray("qiuckcoins")), "qiuckcoins.xml");
							}
						}
						// The payment list is handled whether or not the goods part had result 0;
						// json is reassigned to that nested object from here on.
						if(json.has("payment_list")){
							json=json.getJSONObject("payment_list");
							if(json.optInt("result",-1)==0){
								SharedPreferenceUtil.setPaymentVersion(json.optString("pversion", "-1"));
								XmlUtil.savePayments(XmlUtil.getPaymentBean(json.getJSONArray("payments")), "payments.xml");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Holds a reference to one activity and finishes it whenever a broadcast with
	 * CLOSE_ACT_RECEIVER arrives.
	 */
	public static class CloseActReceiver extends BroadcastReceiver{

		final ActZhajinhua activity;
		
		public CloseActReceiver(ActZhajinhua activity) {
			this.activity=activity;
		}
		
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			activity.finish();
		}
	}
}
