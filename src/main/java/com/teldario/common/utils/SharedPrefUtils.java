/*
 * Wraps one private SharedPreferences file, named by PREF_NAME, with typed reads and writes chosen
 * by the runtime type of the value or of the default. Every write goes through
 * EditorCompat.applyOrCommit, which calls apply, found once by reflection, and falls back to
 * commit if that fails. putString, setFlag and getString route through putValue and getValue,
 * while getText reads the file directly.
 */
package com.teldario.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPrefUtils {

	public static final String PREF_NAME = "mySPData";

	@SuppressLint("CommitPrefEdits")
	public static boolean putValue(Context context, String key, Object data) {

		SharedPreferences p = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		boolean common = false;
		if (data instanceof String) {
			editor.putString(key, (String) data);
			common = true;
		}

		if (data instanceof Integer) {
			editor.putInt(key, (Integer) data);
			common = true;
		}

		if (data instanceof Boolean) {
			editor.putBoolean(key, (Boolean) data);
			common = true;
		}

		if (data instanceof Float) {
			editor.putFloat(key, (Float) data);
			common = true;
		}

		// The Long test ends in else-if, so a value that matched none of the five types is stored
		// as its toString, e.g. a Double 1.5 is saved as the string "1.5"; null data throws
		// NullPointerException there.
		if (data instanceof Long) {
			editor.putLong(key, (Long) data);
			common = true;
		} else if (!common) {
			editor.putString(key, data.toString());
		}

		EditorCompat.applyOrCommit(editor);
		return false;
	}

	public static Object getValue(Context context, String key,
                                  Object defaltValue) {

		SharedPreferences p = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Object value = null;

		// The default's type picks the getter: a default of any other type, or null, returns null
		// without reading. A stored value of a different type makes SharedPreferences throw
		// ClassCastException, e.g. a key saved as Integer read with a String default.
		if (defaltValue instanceof String) {
			value = p.getString(key, (String) defaltValue);
		} else if (defaltValue instanceof Integer) {
			value = p.getInt(key, (Integer) defaltValue);
		} else if (defaltValue instanceof Boolean) {
			value = p.getBoolean(key, (Boolean) defaltValue);
		} else if (defaltValue instanceof Float) {
			value = p.getFloat(key, (Float) defaltValue);
		} else if (defaltValue instanceof Long) {
			value = p.getLong(key, (Long) defaltValue);
		}

		return value;
	}

	@SuppressLint("CommitPrefEdits")
	public static void remove(Context context, String key) {

		SharedPreferences p = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();

		editor.remove(key);

		EditorCompat.applyOrCommit(editor);
	}

	@SuppressLint("CommitPrefEdits")
	public static void clear(Context context) {

		SharedPreferences p = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();

		// Clears every key in this one file only.
		editor.clear();

		EditorCompat.applyOrCommit(editor);
	}

	public static boolean contains(Context context, String key) {

		SharedPreferences p = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		return p.contains(key);
	}

	public static Map<String, ?> getAll(Context context) {

		SharedPreferences p = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		return p.getAll();
	}

	/**
	 *  データ保存
	 *
	 * @param ctx デバイスのを参照
	 * @param key 保存するデーターのキー
	 * @param data 保存するデーター
	 */
	public static void putString(Context ctx, String key,String data){
		SharedPrefUtils.putValue(ctx, key, data);
	}

	/**
	 * データー受け取り
	 *
	 * @param ctx デバイスのを参照
	 * @param key 受け取るデーターのキー
	 *
	 */
	public static String getString(Context ctx, String key) {
		// A missing key reads as the empty string; a key stored as a non-string type throws
		// ClassCastException.
		return (String) SharedPrefUtils.getValue(ctx, key, "");
	}

	/**
	 * フラグを設定
	 *
	 * @param ctx デバイスのを参照
	 * @param key Prefのキー
	 */
	public static void setFlag(Context ctx, String key) {
		// The flag is stored as the String "1", so it reads back through getString, not as a
		// boolean.
		SharedPrefUtils.putValue(ctx, key, "1");
	}

	public static String getText(Context ctx, String key) {
		SharedPreferences p = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Same result as getString, but reads the file directly instead of going through getValue.
		return p.getString(key, "");
	}


	private static class EditorCompat {
		/**
		 * Looked up once when EditorCompat is first used; it stays null only if Editor has no
		 * public apply method.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException unused) {
				return null;
			}
		}

		/**
		 * apply writes to disk asynchronously; commit, used when apply is missing or invoking it
		 * throws one of the three caught exceptions, writes synchronously on the calling thread.
		 */
		public static void applyOrCommit(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			editor.commit();
		}
	}
}
