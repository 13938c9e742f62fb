/*
 * Reads the system call-log and contacts providers into model objects. getCallLogs maps each
 * call-log row to a ContactInfo2. getContacts delegates to queryPhoneContacts, which walks the
 * phone-number table and groups rows by contact id into ContactInfo entries keyed by that id. When
 * that table yields nothing, it switches to queryContactsFallback. Each query closes its cursor in
 * a finally block and catches exceptions, so callers get whatever was collected before a failure
 * rather than an exception, while getContactPhoto separately opens one contact's photo stream.
 */
package com.leo.iswipe.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.leo.iswipe.model.ContactInfo;
import com.leo.iswipe.model.ContactInfo2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class ContactUtils {

	/**
	 * 获取系统联系人的头像
	 */
	public static InputStream getContactPhoto(Context context, String contactId) {
		InputStream is = null;
		try {
			// A non-numeric id throws NumberFormatException, and a zero or negative id skips the
			// lookup. Both cases return null, as does a contact without a photo. A returned stream
			// belongs to the caller, who must close it.
			if (Long.parseLong(contactId) > 0) {
				Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
						Long.parseLong(contactId));
				ContentResolver cr = context.getContentResolver();
				is = Contacts.openContactPhotoInputStream(cr, uri);
			}
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 查询系统通话记录
	 */
	public static List getCallLogs(Context context, String where,
			String[] args) {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;
		List messages = new ArrayList();
		long startTime = System.currentTimeMillis();

		String[] CALLLOGS_COLUMNS = { Calls.NUMBER, Calls.CACHED_NAME,
				Calls.TYPE, Calls.DATE };
		try {
			// where and args are passed straight through as the SQL selection and its ? bindings.
			// Null for both returns every call in the provider's default order, newest first.
			cursor = cr.query(Calls.CONTENT_URI, CALLLOGS_COLUMNS, where,
					args, Calls.DEFAULT_SORT_ORDER);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					Logger.logDebug("ContactUtils",
							"有多少个通话记录 = " + cursor.getCount());
					while (cursor.moveToNext()) {
						String number = cursor.getString(cursor
								.getColumnIndex(Calls.NUMBER));
						String name = cursor.getString(cursor
								.getColumnIndex(Calls.CACHED_NAME));
						int type = cursor.getInt(cursor
								.getColumnIndex(Calls.TYPE));
						// DATE is read as a string and parsed. A null or non-numeric value throws,
						// which ends the loop, and the method returns only the rows read so far.
						long date = Long.parseLong(cursor.getString(cursor
								.getColumnIndex(Calls.DATE)));
						ContactInfo2 contact = new ContactInfo2();
						// The cached name can be null for numbers not saved as contacts, so label
						// and sortName may both be null.
						contact.label = name;
						contact.sortName = name;
						contact.number = number.trim();
						contact.date = date;
						contact.type = type;
						messages.add(contact);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		long endTime = System.currentTimeMillis();
		Logger.logDebug("ContactUtils", "getSysCallLog time spend: "
				+ (endTime - startTime));
		return messages;
	}

	/**
	 * 查询所有系统联系人
	 */
	public static Map getContacts(Context context) {
		return queryPhoneContacts(context);
	}

	// 查询所有的本地电话簿好友
	private static Map queryPhoneContacts(Context context) {
		long startTime = System.currentTimeMillis();
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;
		String[] projection = { Phone.NUMBER, Phone.DISPLAY_NAME,
				Phone.CONTACT_ID, Phone.PHOTO_ID, Contacts.LOOKUP_KEY };
		Map contacts = new LinkedHashMap();
		try {
			// Phone.CONTENT_URI has one row per number, so a contact with three numbers appears
			// three times. Sorting by last-contacted descending and inserting into a LinkedHashMap
			// keeps the map ordered with the most recently contacted contact first.
			cursor = cr.query(Phone.CONTENT_URI, projection,
					Contacts.HAS_PHONE_NUMBER + "=1" +" and "+ Phone.DISPLAY_NAME + " IS NOT NULL", null,
					Phone.LAST_TIME_CONTACTED + " desc");
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String phone = cursor.getString(cursor
							.getColumnIndex(Phone.NUMBER));
					String name = cursor.getString(cursor
							.getColumnIndex(Phone.DISPLAY_NAME));
					// Rows with a blank number or name are dropped before they can create or
					// extend an entry.
					if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
						continue;
					}
					long personid = cursor.getLong(cursor
							.getColumnIndex(Phone.CONTACT_ID));
					String lookup = cursor.getString(cursor
							.getColumnIndex(Contacts.LOOKUP_KEY));
					String contactId = String.valueOf(personid);
					// A repeated id adds to the existing entry's TreeSet, which drops exact
					// duplicates and keeps numbers sorted. For example, rows (12, "5551"), (12,
					// "5552"), (12, "5551") give one contact 12 with two numbers.
					if (contacts.containsKey(contactId)) {
						((ContactInfo) contacts.get(contactId)).phoneNumbers.add(phone);
					} else {
						ContactInfo contact = new ContactInfo();
						contact.name = name;
						contact.contactId = contactId;
						contact.sortName = name;
						contact.phoneNumbers = new TreeSet();
						contact.phoneNumbers.add(phone.trim());
						contact.lookupKey = lookup;
						contacts.put(contactId, contact);
					}
				}
			} else {
				 // A null or empty cursor replaces the empty map with the fallback result, whose
				 // entries carry names, ids and lookup keys but no numbers.
				 contacts = queryContactsFallback(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		long endTime = System.currentTimeMillis();
		Logger.logDebug("ContactUtils", "获取联系人 time spend: "
				+ (endTime - startTime));
		Logger.logInfo("ContactUtils", "过滤后有多少个联系人 = "
				+ contacts.size());
		return contacts;
	}

	private static Map queryContactsFallback(Context context) {
		ContentResolver cr = context.getContentResolver();
		String[] projection = { Contacts.HAS_PHONE_NUMBER,
				Contacts.DISPLAY_NAME, Contacts._ID, Contacts.PHOTO_ID,
				Contacts.LOOKUP_KEY };
		Map contacts = new LinkedHashMap();
		Cursor cursor = null;
		try {
			// Uses the same has-number and non-null-name filter and the same last-contacted
			// ordering as the primary query, so fallback entries keep that order.
			cursor = cr.query(Contacts.CONTENT_URI, projection,
					Contacts.HAS_PHONE_NUMBER + "=1" +" and "+ Contacts.DISPLAY_NAME + " IS NOT NULL", null,
					Contacts.LAST_TIME_CONTACTED + " desc");
			Logger.logInfo("ContactUtils", "" + cursor.getCount());
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// HAS_PHONE_NUMBER comes back as a string such as "1"; since the selection
					// already requires 1, the emptiness check only guards against null.
					String phone = cursor.getString(cursor
							.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
					String name = cursor.getString(cursor
							.getColumnIndex(Contacts.DISPLAY_NAME));
					if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
						continue;
					}
					Long personid = cursor.getLong(cursor
							.getColumnIndex(Contacts._ID));
					String lookup = cursor.getString(cursor
							.getColumnIndex(Contacts.LOOKUP_KEY));
					String contactId = String.valueOf(personid);
					if (contacts.containsKey(contactId)) {
						((ContactInfo) contacts.get(contactId)).phoneNumbers.add(phone);
					} else {
						ContactInfo contact = new ContactInfo();
						contact.name = name;
						contact.contactId = contactId;
						contact.sortName = name;
						// The contacts table holds no numbers: phone is only the has-number flag.
						contact.phoneNumbers = new TreeSet();
						contact.lookupKey = lookup;
						contacts.put(contactId, contact);
					}
				}
			}
		} catch (Exception e) {
			// Failures are logged at INFO with the message only, and the partly filled map is
			// returned.
			Logger.logInfo("ContactUtils", "" + e.getLocalizedMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}

}
