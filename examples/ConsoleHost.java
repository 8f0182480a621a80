/*
 * Runs the NASAdmin console plug-in the way its host console does: connects to the directory, makes
 * the console information for the selected entry, loads the plug-in by class name, initializes it
 * and runs it.
 *
 *   java -cp 'target/classes:target/lib/*' examples/ConsoleHost.java host:port dn
 */
import com.belrovio.management.client.console.ConsoleInfo;
import com.belrovio.management.client.topology.AbstractServerObject;
import netscape.ldap.LDAPConnection;

public class ConsoleHost {
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: ConsoleHost host:port dn");
            System.exit(2);
        }
        // The last colon splits host from port, so the host part may itself contain colons.
        int colon = args[0].lastIndexOf(':');
        LDAPConnection ldc = new LDAPConnection();
        ldc.connect(args[0].substring(0, colon), Integer.parseInt(args[0].substring(colon + 1)));
        ConsoleInfo info = new ConsoleInfo(ldc, args[1]);

        // The plug-in is created by class name through its no-argument constructor, then
        // initialized with the console information before run, in that order.
        AbstractServerObject node = (AbstractServerObject)
            Class.forName("com.belrovio.admin.nas.NASAdmin").getDeclaredConstructor().newInstance();
        node.initialize(info);
        System.out.println("run returned " + node.run(null, null));
    }
}
