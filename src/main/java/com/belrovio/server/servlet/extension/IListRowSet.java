package com.belrovio.server.servlet.extension;

import javax.sql.RowSet;

/**
 * This interface is intended to be used as a HTML selection list
 * prefilled with variants to choose from.
 */
public interface IListRowSet extends RowSet {
    /**
     * Add list item to this list.
     *
     * @param value the value parameter of the specified option.
     * @param label the label caption for this option.
     */
    public void addListItem(String value, String label);

    /**
     * Set list default selection depending on the value parameter.
     *
     * @param value value of the selected list item on default.
     */
    public void setListSelection(String value);
}
