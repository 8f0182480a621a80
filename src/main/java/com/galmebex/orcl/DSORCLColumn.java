/*
 * Reports a column's table, name, type, size, scale, precision and nullability by forwarding each
 * getter to a jx2orcl native method. Only getTable returns an object, and only it passes that
 * object to the cleaner's comClearDefer when a cleaner has been set. The scalar getters return the
 * native values directly.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IColumn;
import com.galmebex.ITable;
import com.galmebex.types.COM;

public class DSORCLColumn extends COM implements IColumn, ICOMCleanerClient{
	public ICOMCleaner comCleaner;

	public DSORCLColumn() {}

	static {
        System.loadLibrary("jx2orcl");
    }

	public void finalize() {
		super.finalize();
	}

	public native ITable	 getTablenative();
	public native String	 getNamenative();
	public native int	 getTypenative();
	public native int	 getSizenative();
	public native int	 getScalenative();
	public native int	 getPrecisionnative();
	public native boolean	 getNullsAllowednative();

	public ITable	 getTable() {
		ITable tmp = getTablenative();
		// Without a cleaner, the table is returned as is and nothing is passed to comClearDefer.
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}
	public String	 getName() {
		return getNamenative();
	}
	public int	 getType() {
		return getTypenative();
	}
	public int	 getSize() {
		return getSizenative();
	}
	public int	 getScale() {
		return getScalenative();
	}
	public int	 getPrecision() {
		return getPrecisionnative();
	}
	public boolean	 getNullsAllowed() {
		return getNullsAllowednative();
	}


	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
