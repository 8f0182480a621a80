package com.galmebex.files;

import com.galmebex.tools.KSSort;

/**
 * Sort the local files.
 */
public class KSMgrNodeSort implements KSSort {

    /**
     * Sort the local files names.
     *
     * @param frst
     *            First file node.
     * @param scnd
     *            Second file node.
     */
    public int compare(Object frst, Object scnd) {

        // Both arguments must be file nodes, or the cast throws ClassCastException.
        KSFileNode f1 = (KSFileNode) frst;
        KSFileNode f2 = (KSFileNode) scnd;

        // get directory comparison out of the way first
        if (f1.isDir && !f2.isDir) {
            return -1;
        }
        if (!f1.isDir && f2.isDir) {
            return 1;
        }
        if (f1.isDir && f2.isDir) {
            return (f1.filename.compareTo(f2.filename));
        }

        // Only the first argument is checked; the second is assumed to be a KSMgrNode as well.
        if (frst instanceof KSMgrNode) {
            KSMgrNode n1 = (KSMgrNode) frst;
            KSMgrNode n2 = (KSMgrNode) scnd;
            if (n1.type == n2.type) {
                return (n1.filename.compareTo(n2.filename));
            } else if (n1.type == KSMgrNode.TYPE_UNDEFINED) {
                return 1;
            } else if (n2.type == KSMgrNode.TYPE_UNDEFINED) {
                return -1;
            } else {
                // Files of different types are ordered by their type constant, and files of the
                // same type by name.
                return (n1.type < n2.type ? -1 : 1);
            }
        }
        // so compare just on filenames

        return (f1.filename.compareTo(f2.filename));
    }
}
