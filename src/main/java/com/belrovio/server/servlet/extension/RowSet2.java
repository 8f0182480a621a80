package com.belrovio.server.servlet.extension;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.RowSet;

public interface RowSet2 extends RowSet {
    /**
     * Gets the name of the RowSet.
     *
     * @return Name of the RowSet
     */
    String getName();

    /**
     * @param name Name of the RowSet
     */
    void setName(String name);

    /**
     * Set the HttpServletRequest associated with the rowset.
     *
     * @param req the request
     */
    void setRequest(HttpServletRequest req);

    /**
     * Set the HttpServletResponse associated with the rowset.
     *
     * @param resp the response
     */
    void setResponse(HttpServletResponse resp);

    /**
     * Initializes the RowSet.
     */
    void init();

    /**
     * Initializes the RowSet meta information for just-in-time rowsets
     */
    boolean initMetaInfo(OrderedHash metaInfo) throws SQLException;
}
