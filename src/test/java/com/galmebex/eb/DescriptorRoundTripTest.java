/*
 * Builds one bank-account bean as a Properties set, converts it with EBPropertiesUtil, and checks
 * that each conversion gives back what went in. bean() supplies the input and assertHolds compares
 * it key by key. Each of the two round-trip helpers runs once for a session bean and once for an
 * entity bean. The last test feeds altered inputs through failure() and checks the exception text.
 */
package com.galmebex.eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.ejb.deployment.DeploymentDescriptor;
import javax.ejb.deployment.EntityDescriptor;
import javax.ejb.deployment.SessionDescriptor;

import org.junit.Test;

/**
 * The descriptor conversions that the bean editor and BeanReg rest on: properties to descriptor
 * and back (through the saved text form), and descriptor to the javax.ejb.deployment form and
 * back (through serialization, as the editor's .ser files).
 */
public class DescriptorRoundTripTest {

    /**
     * The properties name these interfaces as the remote and home interfaces, so the javax
     * conversion has real classes to look methods up on; deposit(int, String) is the method that
     * the DEPOSIT entries refer to.
     */
    public interface Account {
        int balance();
        void deposit(int amount, String memo);
    }

    public interface AccountHome {
        Account create(String owner);
    }

    /**
     * Used in the properties and again as the GUID handed to JavaxUtil.toEBDeploymentDescriptor,
     * so the descriptor converted back matches the input on that key.
     */
    static final String GUID = "{7EE76A00-A999-11D1-A16F-006097594151}";
    static final String DEPOSIT = "deposit__void__int__indir_wstring";

    /**
     * Index 0 of each numbered list is the DEFAULT entry, and index 1 overrides it for DEPOSIT
     * with a different isolation level, run-as mode, transaction attribute and pass-by-value, so
     * swapped entries would show in the comparison. Only the keys in the final branch differ
     * between the two bean types.
     */
    static Properties bean(String type) {
        Properties p = new Properties();
        p.put("BeanType", type);
        p.put("GUID", GUID);
        p.put("BeanHomeName", "bank/Account");
        p.put("EnterpriseBeanClassName", "bank.AccountBean");
        p.put("HomeInterfaceClassName", AccountHome.class.getName());
        p.put("RemoteInterfaceClassName", Account.class.getName());
        p.put("PassivationTimeout", "60");
        p.put("ControlDescriptor.0.MethodName", "DEFAULT");
        p.put("ControlDescriptor.0.IsolationLevel", "TRANSACTION_SERIALIZABLE");
        p.put("ControlDescriptor.0.RunAsMode", "CLIENT_IDENTITY");
        p.put("ControlDescriptor.0.TransactionAttribute", "TX_REQUIRED");
        p.put("ControlDescriptor.0.AlwaysPassByValue", "false");
        p.put("ControlDescriptor.1.MethodName", DEPOSIT);
        p.put("ControlDescriptor.1.IsolationLevel", "TRANSACTION_READ_COMMITTED");
        p.put("ControlDescriptor.1.RunAsMode", "SPECIFIED_IDENTITY");
        p.put("ControlDescriptor.1.RunAsIdentity", "teller");
        p.put("ControlDescriptor.1.TransactionAttribute", "TX_MANDATORY");
        p.put("ControlDescriptor.1.AlwaysPassByValue", "true");
        p.put("AccessControlEntry.0.MethodName", "DEFAULT");
        p.put("AccessControlEntry.0.Identity.0", "clerk");
        p.put("AccessControlEntry.1.MethodName", DEPOSIT);
        p.put("AccessControlEntry.1.Identity.0", "teller");
        p.put("Environment.0.Key", "currency");
        p.put("Environment.0.Value", "EUR");
        if (type.equals("SESSION")) {
            p.put("SessionTimeout", "300");
            p.put("StateManagementType", "STATELESS_SESSION");
            p.put("IsThreadSafe", "true");
        } else {
            p.put("IsReentrant", "true");
            p.put("PrimaryKeyClassName", "java.lang.String");
        }
        return p;
    }

    static EBProperties toProperties(EBDeploymentDescriptor desc) throws Exception {
        return new EBPropertiesUtil().descriptorToProperties(desc);
    }

    /**
     * Only the keys in expected are checked, so any extra keys in actual pass. The key is the
     * failure message.
     */
    static void assertHolds(Properties expected, Properties actual) {
        for (Object key : expected.keySet())
            assertEquals((String) key, expected.get(key), actual.getProperty((String) key));
    }

    /**
     * The first conversion must keep every input key. After a save and load of the text form, a
     * second conversion must give exactly the same EBProperties, compared whole with equals, so a
     * key the text form loses or alters fails even if it is not an input key.
     */
    void propertiesRoundTrip(String type) throws Exception {
        Properties in = bean(type);
        EBDeploymentDescriptor desc = new EBPropertiesUtil().propertiesToDescriptor(in);
        EBProperties out = toProperties(desc);
        assertHolds(in, out);

        // saved as BeanEdit saves it, read back as BeanReg reads it
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        out.save(text, "");
        EBProperties read = new EBProperties();
        read.load(new ByteArrayInputStream(text.toByteArray()));
        assertEquals(out, toProperties(new EBPropertiesUtil().propertiesToDescriptor(read)));
    }

    @Test
    public void sessionPropertiesRoundTrip() throws Exception {
        propertiesRoundTrip("SESSION");
    }

    @Test
    public void entityPropertiesRoundTrip() throws Exception {
        propertiesRoundTrip("ENTITY");
    }

    /**
     * Goes from properties to descriptor, then to a javax DeploymentDescriptor, through Java
     * serialization and back, and finally to an EBDeploymentDescriptor again. Returns the
     * deserialized javax object so each caller can check its subtype.
     */
    DeploymentDescriptor javaxRoundTrip(String type) throws Exception {
        Properties in = bean(type);
        EBDeploymentDescriptor desc = new EBPropertiesUtil().propertiesToDescriptor(in);

        ByteArrayOutputStream ser = new ByteArrayOutputStream();
        new ObjectOutputStream(ser).writeObject(JavaxUtil.toDeploymentDescriptor(desc));
        DeploymentDescriptor javax = (DeploymentDescriptor) new ObjectInputStream(
            new ByteArrayInputStream(ser.toByteArray())).readObject();
        EBDeploymentDescriptor back = JavaxUtil.toEBDeploymentDescriptor(javax, GUID);

        // the javax form carries no passivation timeout, pass-by-value or thread safety
        in.put("PassivationTimeout", "0");
        in.put("ControlDescriptor.1.AlwaysPassByValue", "false");
        if (type.equals("SESSION"))
            in.put("IsThreadSafe", "false");
        assertHolds(in, toProperties(back));
        // The second control descriptor must hold the reflected Account.deposit(int, String),
        // found from the mangled name DEPOSIT.
        assertEquals(Account.class.getMethod("deposit", int.class, String.class),
                     javax.getControlDescriptors()[1].getMethod());
        return javax;
    }

    @Test
    public void sessionJavaxRoundTrip() throws Exception {
        assertTrue(javaxRoundTrip("SESSION") instanceof SessionDescriptor);
    }

    @Test
    public void entityJavaxRoundTrip() throws Exception {
        assertTrue(javaxRoundTrip("ENTITY") instanceof EntityDescriptor);
    }

    /**
     * Returns the EBPropertiesException message; fail throws an AssertionError, so the last return
     * is never reached.
     */
    static String failure(Properties p) {
        try {
            new EBPropertiesUtil().propertiesToDescriptor(p);
        } catch (EBPropertiesException e) {
            return e.getMessage();
        }
        fail("accepted");
        return null;
    }

    @Test
    public void badDescriptorsAreRefusedWithTheirReason() {
        Properties p = bean("SESSION");
        // withdraw__void__int matches no method of Account, and the message names both the
        // property and the value.
        p.put("ControlDescriptor.1.MethodName", "withdraw__void__int");
        assertEquals("Property ControlDescriptor.1.MethodName: no bean method has the mangled name "
                     + "withdraw__void__int.", failure(p));

        p = bean("SESSION");
        // DEFAULT stays TX_REQUIRED while DEPOSIT becomes bean-managed, and the conversion refuses
        // that mix.
        p.put("ControlDescriptor.1.TransactionAttribute", "TX_BEAN_MANAGED");
        assertTrue(failure(p).contains("bean-managed transactions cannot be mixed"));

        p = bean("ENTITY");
        // An entity bean without GUID is refused with a message naming the property.
        p.remove("GUID");
        assertEquals("Property GUID is missing or invalid.", failure(p));
    }
}
