/*
 * Opens the deployment screens over a project of two files: writes the two files and the project
 * file that lists them (example.gxm) into a new directory, shows the project tree in a frame, and
 * opens the deployment panel beside it in a dialog of its own, as the tool that hosted it did
 * (the panel hides its window once a deploy starts; the button below the tree shows it again).
 * Deploy sends the three files to the application root of each server chosen. With the argument
 * download the panel downloads instead: it lists the projects registered on the server chosen and
 * downloads one into the registry's home directory. The servers come from the tools' registry;
 * Register... adds one, named host:port. Closing the frame ends the example.
 *
 *   java -cp 'target/classes:target/lib/*' examples/DeployScreens.java [download]
 */
import com.galmebex.KSIReg;
import com.galmebex.deployment.KSDeployPanel2;
import com.galmebex.files.KSFilePane;
import com.galmebex.files.KSMgrNode;
import com.galmebex.files.KSMgrTree;
import com.galmebex.tools.KSDialog;
import com.galmebex.tools.KSFrame;
import com.galmebex.tools.KSReg;
import com.galmebex.tools.KSUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Vector;

public class DeployScreens {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Throwable {
        boolean download = args.length > 0 && args[0].equals("download");
        // The registry is installed first, so that getKSIReg below returns this same instance.
        KSUtil.setKSIReg(new KSReg());
        KSUtil.loadResource("tools");
        KSUtil.loadResource("deploy");
        // The "deploy" resources also supply the dialog title looked up below.
        KSUtil.loadResource("help");
        KSIReg reg = KSUtil.getKSIReg();

        File dir = Files.createTempDirectory("project").toFile();
        KSMgrTree project = new KSMgrTree(reg);
        Vector names = new Vector();
        // Each file is written to disk, added as a root of the project tree and listed for the
        // deploy panel, so the tree and the list name the same files.
        for (String name : new String[] { "index.html", "Hello.java" }) {
            File f = new File(dir, name);
            Files.writeString(f.toPath(), "The file " + name + " of the example project.\n");
            project.addRoot(new KSMgrNode(name, false, f.getPath(), name,
                KSMgrNode.getTypeFromFilename(reg, name), KSMgrNode.HOME_APPS));
            names.addElement(name);
        }
        // Saved only after both roots are added, so the project file lists both; its name is
        // listed last, making three files to send.
        try (PrintWriter out = new PrintWriter(new File(dir, "example.gxm"))) {
            project.save(out);
        }
        names.addElement("example.gxm");
        System.out.println("project files in " + dir);

        // The windows are built on the event thread; main returns once they are up, and only
        // closing the frame ends the program.
        EventQueue.invokeAndWait(() -> {
            KSFrame frame = new KSFrame("Project " + dir.getName());
            KSFilePane tree = new KSFilePane(frame.getContext(), project);
            frame.add(tree.createScrollPane(), BorderLayout.CENTER);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) { System.exit(0); }
            });
            frame.setBounds(40, 40, 460, 360);
            frame.setVisible(true);

            // The three arrays are parallel, one entry each: the file-name list, the name "kiva"
            // and the directory the files are in.
            KSDeployPanel2 panel = new KSDeployPanel2(frame, new Vector[] { names },
                new String[] { "kiva" }, new String[] { dir.getPath() });
            // Called before initLayout, which takes the deploy or download mode.
            panel.initUids();
            panel.initLayout(download);
            // Not modal, so the frame and its tree stay usable while the panel is open.
            KSDialog dialog = new KSDialog(frame, KSUtil.getString("deploy", download ? "Download" : "Deploy"), false);
            dialog.add(panel);
            dialog.setBounds(520, 40, 460, 360);
            dialog.setVisible(true);
            // The panel hides its dialog once a deploy starts; this button shows the same dialog
            // again.
            Button reopen = new Button(dialog.getTitle() + "...");
            reopen.addActionListener(e -> dialog.setVisible(true));
            frame.add(reopen, BorderLayout.SOUTH);
            // The button is added after the frame is shown, so the frame has to lay itself out
            // again.
            frame.validate();
        });
    }
}
