/*
 * Stand-in for the early transaction service's javax.jts.UserTransaction, which no registry
 * serves. The same object is used as a javax.transaction.UserTransaction, so it is that interface
 * under its old name.
 */
package javax.jts;

public interface UserTransaction extends javax.transaction.UserTransaction
{
}
