/*
 * Opens the deployment screens over a project of two files: writes the two files into a new
 * directory, lists them in a project tree, and opens a frame with the tree and the deployment
 * panel that deploys them to the application root of each server chosen. The servers come from the
 * tools' registry; Register... adds one, named host:port. Closing the frame ends the example.
 *
 *   java -cp 'target/classes:target/lib/*' examples/DeployScreens.java
 */
import com.galmebex.KSIReg;
import com.galmebex.deployment.KSDeployPanel2;
import com.galmebex.files.KSFilePane;
import com.galmebex.files.KSMgrNode;
import com.galmebex.files.KSMgrTree;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSUtil;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

public class DeployScreens {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        KSUtil.setKSIReg(new KSReg());
        KSUtil.loadResource("tools");
        KSUtil.loadResource("deploy");
        KSUtil.loadResource("help");
        KSIReg reg = KSUtil.getKSIReg();

        File dir = Files.createTempDirectory("project").toFile();
        KSMgrTree project = new KSMgrTree(reg);
        Vector names = new Vector();
        for (String name : new String[] { "index.html", "Hello.java" }) {
            File f = new File(dir, name);
            Files.writeString(f.toPath(), "The file " + name + " of the example project.\n");
            project.addRoot(new KSMgrNode(name, false, f.getPath(), name,
                KSMgrNode.getTypeFromFilename(reg, name), KSMgrNode.HOME_APPS));
            names.addElement(name);
        }
        System.out.println("project files in " + dir);

        EventQueue.invokeAndWait(() -> {
            KSFrame frame = new KSFrame("Deploy " + dir.getName());
            KSFilePane tree = new KSFilePane(frame.getContext(), project);
            KSDeployPanel2 panel = new KSDeployPanel2(frame, new Vector[] { names },
                new String[] { "kiva" }, new String[] { dir.getPath() });
            panel.initUids();
            panel.initLayout(false);
            frame.add(tree.createScrollPane(), BorderLayout.WEST);
            frame.add(panel, BorderLayout.CENTER);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) { System.exit(0); }
            });
            frame.setSize(720, 360);
            frame.setVisible(true);
        });
    }
}
