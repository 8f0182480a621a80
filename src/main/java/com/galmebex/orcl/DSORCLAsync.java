/*
 * Starts asynchronous query, insert, update and delete operations through jx2orcl native methods.
 * Each public method first narrows its interface arguments to COM, since the native signatures
 * take COM. A null argument passes through as null, while a non-null argument that is not a COM
 * ends the call before any native work. asyncQuery returns its native result without passing it to
 * comCleaner.
 */
package com.galmebex.orcl;

import com.galmebex.IAsyncDAEOp;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.IQuery;
import com.galmebex.ITable;
import com.galmebex.IValList;
import com.galmebex.types.COM;
import com.galmebex.types.asyncQueryIAsyncDAEOp;

public class DSORCLAsync extends COM implements IAsyncDAEOp, ICOMCleanerClient{
	/**
	 * Set only through setCOMCleaner; no operation in this class reads it.
	 */
	public ICOMCleaner comCleaner;

	public DSORCLAsync() {}

	static {
        System.loadLibrary("jx2orcl");
    }

	public void finalize() {
		super.finalize();
	}

	public native asyncQueryIAsyncDAEOp	asyncQuerynative(int timeout, COM query, COM params, COM options, COM callback);
	public native int	 asyncInsertnative(int timeout, COM values, COM table);
	public native int	 asyncUpdatenative(int timeout, COM values, COM table, String where);
	public native int	 asyncDeletenative(int timeout, COM values, COM table, String where);

	/**
	 * Returns null without calling native code if any non-null argument is not a COM; otherwise
	 * timeout and the converted arguments go to asyncQuerynative in the same order.
	 */
	public asyncQueryIAsyncDAEOp	 asyncQuery(int timeout, IQuery query, IValList params, IValList options, IObject callback) {
		COM query_o = null;
		COM params_o = null;
		COM options_o = null;
		COM callback_o = null;
	
		if (query != null) {
	
			if (!(query instanceof COM)) {
				return null;
			}
	
			query_o = (COM) query;
		}
		if (params != null) {
	
			if (!(params instanceof COM)) {
				return null;
			}
	
			params_o = (COM) params;
		}
		if (options != null) {
	
			if (!(options instanceof COM)) {
				return null;
			}
	
			options_o = (COM) options;
		}
		if (callback != null) {
	
			if (!(callback instanceof COM)) {
				return null;
			}
	
			callback_o = (COM) callback;
		}
	
		return asyncQuerynative( timeout,  query_o,  params_o,  options_o,  callback_o);
	}

	/**
	 * Narrows arguments the same way as asyncQuery, but a rejected argument yields 0 instead of
	 * null because the result is an int.
	 */
	public int	 asyncInsert(int timeout, IValList values, ITable table) {
		COM values_o = null;
		COM table_o = null;
	
		if (values != null) {
	
			if (!(values instanceof COM)) {
				return 0;
			}
	
			values_o = (COM) values;
		}
		if (table != null) {
	
			if (!(table instanceof COM)) {
				return 0;
			}
	
			table_o = (COM) table;
		}
	
		return asyncInsertnative( timeout,  values_o,  table_o);
	}

	/**
	 * where is passed through unchecked; only values and table are narrowed, and rejecting either
	 * returns 0.
	 */
	public int	 asyncUpdate(int timeout, IValList values, ITable table, String where) {
		COM values_o = null;
		COM table_o = null;
	
		if (values != null) {
	
			if (!(values instanceof COM)) {
				return 0;
			}
	
			values_o = (COM) values;
		}
		if (table != null) {
	
			if (!(table instanceof COM)) {
				return 0;
			}
	
			table_o = (COM) table;
		}
	
		return asyncUpdatenative( timeout,  values_o,  table_o,  where);
	}

	/**
	 * Mirrors asyncUpdate, forwarding to asyncDeletenative with the same argument order.
	 */
	public int	 asyncDelete(int timeout, IValList values, ITable table, String where) {
		COM values_o = null;
		COM table_o = null;
	
		if (values != null) {
	
			if (!(values instanceof COM)) {
				return 0;
			}
	
			values_o = (COM) values;
		}
		if (table != null) {
	
			if (!(table instanceof COM)) {
				return 0;
			}
	
			table_o = (COM) table;
		}
	
		return asyncDeletenative( timeout,  values_o,  table_o,  where);
	}


	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
