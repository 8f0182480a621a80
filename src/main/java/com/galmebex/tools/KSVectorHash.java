/*
 * Holds table data as named columns, each a Vector of row values, in a KSHashtable that also keeps
 * a reserved "rowCount" entry mirroring the rowCount field. Cells are read and written by column
 * key and row through getValueAt(Object,int) and setValueAt(Object,Object,int), which grow the row
 * count as needed and fire Swing table events. When editable, rowCount includes one trailing empty
 * row beyond the data, and setEditable adds or drops it.
 */
package com.galmebex.tools;

import com.galmebex.KSIDictionary;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import java.util.Enumeration;
import java.util.Vector;

public class KSVectorHash extends AbstractTableModel implements KSIDictionary {
  public static final String ROW_COUNT = "rowCount";

  /**
   * When true, rowCount counts one extra row after the last data row; setValueAt subtracts it to
   * find the data rows.
   */
  private boolean m_editable = true;
  /**
   * The hash field initializer runs before this body even though it is declared later, so hash
   * already exists here.
   */
  public KSVectorHash() {
    hash.put(ROW_COUNT, new Integer(rowCount));
  }

  private KSHashtable hash = new KSHashtable();

  /**
   * The count includes the rowCount entry, so a freshly cleared table reports 1.
   */
  public int      size() {return hash.size();}

  public boolean  isEmpty() {return hash.isEmpty();}

  public Enumeration keys() {return hash.keys();};

  public Enumeration elements() {return hash.elements();};

  public Object   get(Object key) {return hash.get(key);}

  /**
   * Vector values are stored and can only raise rowCount to their length. Example: rowCount 3 and
   * a 5-element vector give 5. Other values are accepted only as an Integer under "rowCount",
   * which sets the count directly; anything else throws IllegalArgumentException.
   */
  public Object   put(Object key, Object value) {
    if(value instanceof Vector) {
      if( ((Vector)value).size() > rowCount ) {
        rowCount = ((Vector)value).size();
        hash.put(ROW_COUNT, new Integer(rowCount));
      }
      return hash.put(key, value);
    }
    else {
      if(key instanceof String && ((String)key).equals(ROW_COUNT) && value instanceof Integer) {
        rowCount = ((Integer)value).intValue();
        return hash.put(key, value);
      }
      else
        throw new IllegalArgumentException("Key:"+key.toString()+"  Value:"+value.toString());
    }
  }

  public Object   remove(Object key) {return hash.remove(key);}

  public void clear() {
    hash.clear();
    rowCount = 0;
    hash.put(ROW_COUNT, new Integer(rowCount));
  }

  public void setRowCount(int newRowCount) {
    rowCount = newRowCount;
    hash.put(ROW_COUNT, new Integer(rowCount));
  }

  /**
   * Turning editing off drops the trailing row if there is one; turning it on adds one. Both fire
   * a full table change, and setting the same value does nothing.
   */
  public void setEditable(boolean editable) {
    if( m_editable == true && editable == false) {
      // convert from editable to noneditable
      m_editable = false;
      if (rowCount >= 1) {
        setRowCount(rowCount -1);
        sendTableChanged();
      }
    } else if ( m_editable == false && editable == true) {
      m_editable = true;
      setRowCount(rowCount +1);
      sendTableChanged();
    }
  }


  private int rowCount;
  public int getRowCount() {
    return rowCount;
  }
  public int getColumnCount() {
    KSDebug.println("KSVectorHash.getColumnCount(): Not implemented");
    Thread.dumpStack();
    return 0;
  }
  public boolean isCellEditable(int row, int col) {
    return true;
  }
  /**
   * Every key except "rowCount" is cast to String and its value to Vector. Columns too short to
   * have the row are left alone, and the count drops only if at least one column changed.
   */
  public void deleteRow(int row) {
    boolean realChange = false;
    Enumeration e = hash.keys();
    while(e.hasMoreElements()) {
      Object o = e.nextElement();
      if(!((String) o).equals(ROW_COUNT)) {
        Vector v = (Vector) hash.get(o);
        if (v.size() <= row) {
        } else {
          realChange = true;
          v.removeElementAt(row);
        }
      }
    }
    if(realChange) {
      hash.put("rowCount", new Integer(--rowCount));
      fireTableRowsDeleted(row,row);
    }
  }
  /**
   * A column qualifies when its size is at least row, so row equal to its size appends a null.
   * Example: a column of size 3 gets a null at row 3, while one of size 2 is skipped.
   */
  public void insertRow(int row) {
    boolean realChange = false;
    Enumeration e = hash.keys();
    while(e.hasMoreElements()) {
      Object o = e.nextElement();
      if(!((String) o).equals(ROW_COUNT)) {
        Vector v = (Vector) hash.get(o);
        if (v.size() < row) {
        } else {
          realChange = true;
          v.insertElementAt(null, row);
        }
      }
    }
    if(realChange) {
      hash.put("rowCount", new Integer(++rowCount));
      fireTableRowsInserted(row, row);
    }
  }
  public Object getValueAt(int row, int col) {
    KSDebug.println("KSVectorHash.getValueAt(int, int): Not implemented");
    Thread.dumpStack();
    return "";
  }
  public void setValueAt(Object value, int row, int col) {
    KSDebug.println("KSVectorHash.setValueAt(Object, int, int): Not implemented");
    Thread.dumpStack();
  }
  /**
   * Gives "" for an unknown column, a row past the column's end, or a null cell.
   */
  public Object getValueAt(Object key, int row) {
    Vector v = (Vector) hash.get(key);
    if (v == null) {
      return "";
    } else if (row >= v.size()) {
      return "";
    } else {
      Object o = v.elementAt(row);
      if (o == null) {
        return "";
      } else {
        return o;
      }
    }
  }
  /**
   * Creates the column on demand. A write at or past the last data row raises rowCount to row+1,
   * plus the editable row, and fires an insert for the new last row, but an empty string there is
   * dropped first. Example: editable, rowCount 3, writing row 2 gives rowCount 4 and an insert
   * event at row 3.
   */
  public void setValueAt(Object value, Object key, int row) {
    Vector v = (Vector) get(key);
    boolean addRow = false;
    if (v == null) {
      v = new Vector(rowCount);
      hash.put(key, v);
    }
    if (row >= rowCount - (m_editable ? 1 : 0)) {
      if (value instanceof String && ((String) value).length() == 0) {
        return ;
      }
      addRow = true;
      rowCount = row + (m_editable?2:1);
      hash.put("rowCount", new Integer(rowCount));
    }
    // Pads the column with nulls up to the data-row count so setElementAt(row) is in range.
    if(row >= v.size()) {
      v.setSize(rowCount - (m_editable ? 1 : 0));
    }
    if ( value instanceof Boolean ) {
      value = (((Boolean) value).booleanValue()?"true":"false");
    }
    v.setElementAt(value, row);

    if (addRow) {
      fireTableRowsInserted(row + (m_editable?1:0), row + (m_editable?1:0));
    }
  }

  public void sendRowsChanged(int col, int firstRow, int lastRow) {
    fireTableChanged(new TableModelEvent(this, firstRow, lastRow, col));
  }

  public void sendTableChanged() {
    fireTableChanged(new TableModelEvent(this, TableModelEvent.ALL_COLUMNS));
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("KSVectorHash={");
    Enumeration e = keys();
    while(e.hasMoreElements()) {
      Object o = e.nextElement();
      sb.append(o.toString());
      sb.append("=");
      // A missing value or a failing toString leaves that entry's value empty.
      try {sb.append(get(o).toString());} catch (Exception ex) {}
      sb.append(", ");
    }
    sb.append("}");
    return sb.toString();
  }
}
