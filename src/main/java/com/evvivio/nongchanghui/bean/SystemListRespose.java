/*
 * Response listing messages; each Serializable DataBean holds ids, type and is_read as ints, with
 * String text fields.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;
import java.util.List;

public class SystemListRespose extends NCHResponse implements Serializable {
	public String code;
	public List<DataBean> data;
	public String msg;

	public static class DataBean implements Serializable {

		public int id;
		public int otype;
		public int oid;
		public String title;
		public String content;
		public String publishtime;
		public int is_read;
		/**
		 * Private flags, false by default, reached through is_edit()/setIs_edit and
		 * is_del()/setIs_del rather than as fields.
		 */
		private boolean is_edit;
		private boolean is_del;

		public boolean is_del() {
			return is_del;
		}

		public void setIs_del(boolean is_del) {
			this.is_del = is_del;
		}

		public boolean is_edit() {
			return is_edit;
		}

		public void setIs_edit(boolean is_edit) {
			this.is_edit = is_edit;
		}

		/**
		 * is_read is an int, 0 when unset.
		 */
		public int getIs_read() {
			return is_read;
		}

		public void setIs_read(int is_read) {
			this.is_read = is_read;
		}

	}

}
