/*
 * Converts goods and payment records between JSON arrays, XML files and lists of Goods and Payment
 * beans. The two JSON methods map each array element to one bean. readGoods and readPayments
 * pull-parse an XML file from the app's private storage, and use the bundled asset of the same
 * name when that file is missing or reports no available bytes. saveGoods and savePayments write
 * lists back to private storage in the element layout the readers expect. All file access goes
 * through one application context captured when the class loads, and the readers turn any failure
 * into a printed stack trace and a null result.
 */
package com.belvavia.zjh.utils;

import android.content.Context;
import android.util.Xml;

import com.tortator.GameApp;
import com.belvavia.zjh.bean.Goods;
import com.belvavia.zjh.bean.Payment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {
	/**
	 * Shared by every file method; set once by the static initializer below.
	 */
	private static Context  gameContext;

	static {
		// Runs on first use of XmlUtil, so GameApp.instance() must already return the application
		// by the time any method here is first called.
		gameContext= GameApp.instance();
	}
	
	/**
	 * 解析 存放goods信息的JSONArray
	 */
	public static  List getGoodsBean(JSONArray parserlist){

		// Filled with one Goods per array element, in array order.
		List list=new ArrayList();
		
		try {
		
			for (int i = 0; i < parserlist.length(); i++) {
				
				JSONObject object = parserlist.getJSONObject(i);
				Goods goods=new Goods();
				// optInt and optString supply defaults for missing keys, so an empty JSON object
				// still yields a Goods of zeros and empty strings; only getJSONObject can throw,
				// when an element is not an object.
				goods.setItemid(object.optInt("itemid", 0));
				goods.setItemname(object.optString("itemname", ""));
				goods.setItemnum(object.optInt("itemnum", 0));
				goods.setGainitem(object.optInt("gainitem",0));
				goods.setItemtype(object.optInt("itemtype", 0));
				goods.setCondit(object.optInt("condit", 0));
				goods.setShowtype(object.optInt("showtype",0));
				goods.setCurrencytype(object.optInt("currencytype", 0));
				// optInt drops any fraction, so a price of 12.5 is stored as 12 on this path.
				goods.setItemprice(object.optInt("itemprice",0));
				goods.setEffectivetime(object.optInt("effectivetime",0));
				goods.setIteminfo(object.optString("iteminfo",""));
				goods.setItemdescribe(object.optString("itemdescribe",""));
				list.add(goods);
			}

			
			return list;

		} catch (JSONException e) {
			// Nothing parsed so far is kept: a single non-object element makes the whole call
			// return null.
			e.printStackTrace();

		}
		return  null;
		
	}
	/**
	 * Same mapping as getGoodsBean for payments: each object yields a Payment from its "payment"
	 * string and "payment_rmd" integer, defaulting to "" and 0.
	 */
	public static List getPaymentBean(JSONArray parserlist){

		List list=new ArrayList();
		
		try {
		
			for (int i = 0; i < parserlist.length(); i++) {
				
				JSONObject object = parserlist.getJSONObject(i);
				Payment payment=new Payment();
				payment.setPayment(object.optString("payment", ""));
				payment.setPayment_rmd(object.optInt("payment_rmd", 0));
				list.add(payment);
			}

			
			return list;

		} catch (JSONException e) {
			// As with goods, one bad element makes the method return null rather than a partial
			// list.
			e.printStackTrace();

		}
		return  null;
		
	}

	
	/**
	 * Each item start tag creates a Goods, each recognised child tag sets one field from its text,
	 * and the matching item end tag adds the finished Goods to the list.
	 */
	public static List readGoods(String filename) {
		List list = null;

		try {
			InputStream is = null;

			// Resolves the name inside the app's private files directory, the same place saveGoods
			// writes, so a saved copy is read in preference to the asset.
			File file=gameContext.getFileStreamPath(filename);
			
			if(file.exists()){
				is=gameContext.openFileInput(filename);
				// A private file reporting zero available bytes is treated as empty, and the asset
				// copy is read instead.
				if(is.available()<=0){
					is.close();
					is=gameContext.getResources().getAssets().open(filename);
				}
			}
			else{
				// With no saved copy the asset is used; if it is also missing, the IOException is
				// caught below and null is returned.
				is=gameContext.getResources().getAssets().open(filename);

			}
			
			XmlPullParser parser = Xml.newPullParser();// 由android.util.Xml创建一个XmlPullParser实例

			parser.setInput(is, "UTF-8");

			// 数据源设置给XmlPullParser
			int eventType = parser.getEventType();// 获取事件类型

			Goods goods = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event, so the list exists before any item end
					// tag is handled.
					list = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					// Field tags are checked independently of nesting; a field tag before any item
					// start leaves goods null, and the resulting NullPointerException makes the
					// whole read return null.
					if ("item".equals(parser.getName())) {
						goods = new Goods();
					}

					if ("itemid".equals(parser.getName())) {
						// Integer.valueOf throws on empty or non-numeric text, which likewise ends
						// the read with null.
						goods.setItemid(Integer.valueOf(parser.nextText()));

					}
					if ("itemname".equals(parser.getName())) {
						goods.setItemname(parser.nextText());

					}
					if ("itemnum".equals(parser.getName())) {
						goods.setItemnum(Integer.valueOf(parser.nextText()));

					}
					if ("gainitem".equals(parser.getName())) {
						goods.setGainitem(Integer.valueOf(parser.nextText()));

					}
					if ("itemtype".equals(parser.getName())) {
						goods.setItemtype(Integer.valueOf(parser.nextText()));

					}
					if ("condit".equals(parser.getName())) {
						goods.setCondit(Integer.valueOf(parser.nextText()));

					}

					if ("showtype".equals(parser.getName())) {
						goods.setShowtype(Integer.valueOf(parser.nextText()));

					}
					if ("currencytype".equals(parser.getName())) {
						goods.setCurrencytype(Integer.valueOf(parser.nextText()));

					}
					if ("itemprice".equals(parser.getName())) {
						// The price is parsed as a decimal, so "12.5" keeps its fraction here,
						// unlike in getGoodsBean.
						goods.setItemprice(Double.valueOf(parser.nextText()));

					}
					if ("effectivetime".equals(parser.getName())) {
						goods.setEffectivetime(Integer.valueOf(parser.nextText()));

					}
					if ("iteminfo".equals(parser.getName())) {
						goods.setIteminfo(parser.nextText());

					}
					if ("itemdescribe".equals(parser.getName())) {
						goods.setItemdescribe(parser.nextText());

					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName())) {
						// Adding only on the closing tag lists an item after all its fields are
						// read; clearing goods stops later stray fields from changing the added
						// object.
						list.add(goods);
						goods = null;
					}
					break;
				}
				eventType = parser.next();
			}

			// A document with no item elements yields an empty list, not null.
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
	/**
	 * Same source choice and pull loop as readGoods, with payment as the record element and name
	 * and recommend as its fields.
	 */
	public static List readPayments(String filename) {
		List list = null;

		try {
			InputStream is = null;

			File file=gameContext.getFileStreamPath(filename);
			
			if(file.exists()){
				is=gameContext.openFileInput(filename);
				if(is.available()<=0){
					is.close();
					is=gameContext.getResources().getAssets().open(filename);
				}
			}
			else{
				is=gameContext.getResources().getAssets().open(filename);
			}
			XmlPullParser parser = Xml.newPullParser();// 由android.util.Xml创建一个XmlPullParser实例

			parser.setInput(is, "UTF-8");

			// 数据源设置给XmlPullParser
			int eventType = parser.getEventType();// 获取事件类型

			Payment payment = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList();
					break;

				case XmlPullParser.START_TAG:
					if ("payment".equals(parser.getName())) {
						payment = new Payment();
					}

					if ("name".equals(parser.getName())) {
						// Tag names match what savePayments writes: name fills the payment string,
						// recommend the payment_rmd integer.
						payment.setPayment(parser.nextText());

					}
					if ("recommend".equals(parser.getName())) {
						payment.setPayment_rmd(Integer.valueOf(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("payment".equals(parser.getName())) {
						// Added on the closing tag, then cleared so the next record starts fresh.
						list.add(payment);
						payment = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return list;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 保存goods的xml 文件到本地
	 * @param list
	 * @param filename
	 */
	public static void saveGoods(List list, String filename) {
		
		try {
			// MODE_PRIVATE replaces any existing file, so the saved list fully overwrites the
			// previous one and readGoods will then read it instead of the asset.
			FileOutputStream fos=gameContext.openFileOutput(filename, Context.MODE_PRIVATE);
			
			XmlSerializer serializer = Xml.newSerializer();// 由android.util.Xml创建一个XmlSerializer实例
			
			serializer.setOutput(fos,"UTF-8");
			
			serializer.startDocument("UTF-8", true);
			
			serializer.startTag(null, "items");
			
			// Every element must be a Goods; anything else throws ClassCastException and stops the
			// write at that point.
			for (Object object: list) {
				
				Goods goods=(Goods) object;
				
				serializer.startTag(null, "item");
				
				serializer.startTag(null, "itemid");
				serializer.text(String.valueOf(goods.getItemid()));
				serializer.endTag(null, "itemid");
				
				serializer.startTag(null, "itemname");
				serializer.text(goods.getItemname());
				serializer.endTag(null, "itemname");
				
				serializer.startTag(null, "itemnum");
				serializer.text(String.valueOf(goods.getItemnum()));
				serializer.endTag(null, "itemnum");
				
				serializer.startTag(null, "gainitem");
				serializer.text(String.valueOf(goods.getGainitem()));
				serializer.endTag(null, "gainitem");
				
				serializer.startTag(null, "itemtype");
				serializer.text(String.valueOf(goods.getItemtype()));
				serializer.endTag(null, "itemtype");
				
				serializer.startTag(null, "condit");
				serializer.text(String.valueOf(goods.getCondit()));
				serializer.endTag(null, "condit");
				
				serializer.startTag(null, "showtype");
				serializer.text(String.valueOf(goods.getShowtype()));
				serializer.endTag(null, "showtype");
				
				serializer.startTag(null, "currencytype");
				serializer.text(String.valueOf(goods.getCurrencytype()));
				serializer.endTag(null, "currencytype");
				
				serializer.startTag(null, "itemprice");
				// Written with String.valueOf so readGoods can parse it back with Double.valueOf.
				serializer.text(String.valueOf(goods.getItemprice()));
				serializer.endTag(null, "itemprice");
				
				serializer.startTag(null, "effectivetime");
				serializer.text(String.valueOf(goods.getEffectivetime()));
				serializer.endTag(null, "effectivetime");
				
				serializer.startTag(null, "iteminfo");
				serializer.text(goods.getIteminfo());
				serializer.endTag(null, "iteminfo");
				
				serializer.startTag(null, "itemdescribe");
				serializer.text(goods.getItemdescribe());
				serializer.endTag(null, "itemdescribe");
				
				serializer.endTag(null, "item");

			}
			serializer.endTag(null, "items");
			
			// endDocument completes the XML before the stream is flushed and closed.
			serializer.endDocument();
			
			fos.flush();
			fos.close();
			
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}

		
	}
	/**
	 * 保存payments的xml文件到本地
	 * @param list
	 * @param filename
	 */
	public static void savePayments(List list, String filename) {

		try {
			// Overwrites any earlier payments file, which readPayments will then read instead of
			// the asset.
			FileOutputStream fos=gameContext.openFileOutput(filename, Context.MODE_PRIVATE);
			
			XmlSerializer serializer = Xml.newSerializer();// 由android.util.Xml创建一个XmlSerializer实例
			
			serializer.setOutput(fos,"UTF-8");
			
			serializer.startDocument("UTF-8", true);
		
			serializer.startTag(null, "payments");
			
			for (Object object: list) {
				
				// Every element must be a Payment, or the cast throws and the write stops there.
				Payment payment=(Payment) object;
				
				serializer.startTag(null, "payment");
				
				serializer.startTag(null, "name");
				serializer.text(payment.getPayment());
				serializer.endTag(null, "name");
				
				serializer.startTag(null, "recommend");
				serializer.text(String.valueOf(payment.getPayment_rmd()));
				serializer.endTag(null, "recommend");
				
				serializer.endTag(null, "payment");
			}
			serializer.endTag(null, "payments");
			
			serializer.endDocument();
			
			fos.flush();
			fos.close();
			
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
	
	}

}
