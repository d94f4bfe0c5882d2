/*
 * Opens the translation window through TransApplet.main before each test and finds its input area,
 * mode box and result pane by walking the component tree. Each test fills the input and picks a
 * mode on the event thread, clicks a button there and reads the result pane. All windows are
 * disposed after each test, so the next test starts with only its own window. The print test
 * depends on a printer that writes PDF files and on the pdftotext tool.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 *Drives the real window as a user does: paste a sequence, pick the mode, press a button, read the result.
 *Expected values are worked out by hand from the standard genetic code.
 */
public class TransAppletTest
{
    /**
     * Must equal the main window's title, since findWindow looks the window up by it.
     */
    private static final String TITLE = "Res Translation 1.0";
    /**
     * Clear is expected to restore exactly this text, and go puts it above the sequence as a fresh
     * window shows it.
     */
    private static final String PROMPT = "Paste (Ctrl-v or Apple-v) single-letter code DNA/protein sequence here:";
    private Frame frame;
    private TextArea input;
    private JComboBox mode;
    private JEditorPane result;

    @Before
    public void start() throws Exception
    {
        TransApplet.main(new String[] {});
        findWindow();
    }
    @After
    public void close()
    {
        // This also disposes Err windows and print dialogs left by a test.
        for (Window w : Window.getWindows())
            {
            w.dispose();
        }
    }
    private void findWindow()
    {
        frame = (Frame) showing(TITLE);
        assertNotNull("no window titled " + TITLE, frame);
        input = find(frame, TextArea.class, null);
        mode = find(frame, JComboBox.class, null);
        result = find(frame, JEditorPane.class, null);
    }
    private static Window showing(String title)
    {
        for (Window w : Window.getWindows())
            {
            if (w.isShowing() && (w instanceof Frame) && title.equals(((Frame) w).getTitle()))
                {
                return w;
            }
        }
        return null;
    }
    // the first component of the type in the tree, a button by its text
    private static <T> T find(Container c, Class<T> type, String text)
    {
        for (Component child : c.getComponents())
            {
            // The cast to JButton is reached only when text is given, so pass text only when type
            // is JButton.
            if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
                {
                return type.cast(child);
            }
            // The search is depth first, so a match deep in an earlier child wins over a later
            // sibling.
            if (child instanceof Container)
                {
                T found = find((Container) child, type, text);
                if (found != null)
                    {
                    return found;
                }
            }
        }
        return null;
    }
    private void press(String button) throws Exception
    {
        // doClick runs the button's listeners before returning, and invokeAndWait waits for that.
        EventQueue.invokeAndWait(() -> find(frame, JButton.class, button).doClick());
    }
    private String go(String sequence, int modeIndex) throws Exception
    {
        EventQueue.invokeAndWait(() ->
        {
            input.setText(PROMPT + "\n" + sequence);
            mode.setSelectedIndex(modeIndex);
        });
        press("Go");
        // Safe to read here because invokeAndWait has already returned from the click.
        return result.getText();
    }

    @Test
    public void translationShowsSixFrames() throws Exception
    {
        // ATG GCC AAA TTT GGG TAA CCC gives MAKFG*P; from the second base, TGG CCA AAT TTG GGT AAC
        // gives WPNLGN.
        assertEquals("5'->3' Frame 1\nMAKFG*P\n\n5'->3' Frame 2\nWPNLGN\n\n5'->3' Frame 3\nGQIWVT\n\n"
            + "3'->5' Frame 1\nGLPKFGH\n\n3'->5' Frame 2\nGYPNLA\n\n3'->5' Frame 3\nVTQIWP\n\n",
            go("ATGGCCAAATTTGGGTAACCC", 0));
    }
    @Test
    public void translationIncludesNucleotides() throws Exception
    {
        String res = go("ATGGCCAAATTTGGGTAACCC", 1);
        // This mode shows the bases in lower case and pads each amino acid to three characters
        // under its codon.
        assertTrue(res, res.startsWith("5'->3' Frame 1\natggccaaatttgggtaaccc\n M  A  K  F  G  *  P \n"));
        // X has no complement, so the 3'->5' frames stay empty
        res = go("ATGGCCAAATTTGGGTAACCX", 1);
        assertTrue(res, res.startsWith("5'->3' Frame 1\natggccaaatttgggtaaccx\n M  A  K  F  G  *  X \n") && res.endsWith("3'->5' Frame 3\n\n\n"));
    }
    @Test
    public void longestOrfOnEitherStrand() throws Exception
    {
        // The two leading bases put ATG at base 3, and six codons of three bases end at 3 + 18 - 1
        // = 20; lower-case input is read too.
        assertEquals("Orf start: 3 end: 20\nMAKFG*", go("ccATGGCCAAATTTGGGTAACCC", 2));
        // the reverse complement CCATGAAACCCGGGTTTTAACC holds ATG AAA CCC GGG TTT TAA
        assertEquals("Orf start: 3 end: 20\nMKPGF*", go("GGTTAAAACCCGGGTTTCATGG", 2));
        // codons outside the genetic code: NNN inside the ORF, XCC (no complement either) after it
        assertEquals("Orf start: 1 end: 15\nMKXF*", go("ATGAAANNNTTTTAA", 2));
        // Six codons from base 1 put the end of TAA at base 18, so the trailing XCC is never read.
        assertEquals("Orf start: 1 end: 18\nMAKFG*", go("ATGGCCAAATTTGGGTAAXCC", 2));
    }
    @Test
    public void reverseTranslationTakesProteinOnly() throws Exception
    {
        // M, K, V and W give ATG, AAR, GTN and TGG, and the output is split into blocks of ten
        // characters.
        assertEquals("ATGAARGTNT GG", go("MKVW", 3));
        // Input made only of bases gets this message instead of a reverse translation.
        assertEquals("Please input a protein sequence (single-letter codes).", go("ATGGCC", 3));
    }
    @Test
    public void clearBringsBackThePrompt() throws Exception
    {
        go("ATGGCC", 0);
        press("Clear");
        assertEquals(PROMPT, input.getText());
        assertEquals("", result.getText());
    }
    @Test
    public void unknownCodonShowsErrorAndKeepsWindow() throws Exception
    {
        // The unknown codon NNN becomes X, while the other frames are still shown.
        assertTrue(go("ATGNNNTAA", 0).startsWith("5'->3' Frame 1\nMX*\n"));
        boolean shown = false;
        for (Window w : Window.getWindows())
            {
            // Only showing Error frames are searched for their label.
            Label l = w.isShowing() && w instanceof Frame && "Error".equals(((Frame) w).getTitle()) ? find((Frame) w, Label.class, null) : null;
            shown |= l != null && l.getText().equals("Error: unrecognized nucleotide sequences:3");
        }
        assertTrue(shown);
        // The error opens a second window but the main one stays up.
        assertTrue(frame.isShowing());
    }
    @Test
    public void printWritesTheResultToThePrinter() throws Exception
    {
        // Files already in the PDF folder under the user's home are recorded, so only a new PDF is
        // read.
        File dir = new File(System.getProperty("user.home"), "PDF");
        List<File> before = Arrays.asList(dir.exists() ? dir.listFiles() : new File[0]);
        go("ATGGCCAAATTTGGGTAACCC", 0);
        // invokeLater, because the handler blocks in the modal print dialog and invokeAndWait
        // would not return.
        EventQueue.invokeLater(() -> find(frame, JButton.class, "print").doClick());
        JButton printButton = null;
        // Polls every 200 ms for up to 20 s for a dialog with a Print button.
        for (int i = 0; i < 100 && printButton == null; i++)
            {
            Thread.sleep(200);
            for (Window w : Window.getWindows())
                {
                if (w.isShowing() && w instanceof JDialog)
                    {
                    printButton = find(w, JButton.class, "Print");
                }
            }
        }
        assertNotNull("no print dialog", printButton);
        JButton pressed = printButton;
        EventQueue.invokeLater(() -> pressed.doClick());
        String text = "";
        // Polls every 500 ms for up to 60 s until a new PDF's text holds the first frame.
        for (int i = 0; i < 120 && !text.contains("MAKFG*P"); i++)
            {
            Thread.sleep(500);
            for (File f : dir.exists() ? dir.listFiles() : new File[0])
                {
                if (!before.contains(f) && f.getName().endsWith(".pdf"))
                    {
                    Process p = new ProcessBuilder("pdftotext", f.getPath(), "-").start();
                    // The output is read before waitFor, so a full pipe cannot stall pdftotext.
                    text = new String(p.getInputStream().readAllBytes());
                    p.waitFor();
                }
            }
        }
        // Checks the first and last frame lines, so the whole result reached the printer.
        assertTrue("printed: " + text, text.contains("MAKFG*P") && text.contains("VTQIWP"));
    }
    @Test
    public void plugInOpensTheSameWindow() throws Exception
    {
        // Closes the window opened by start, so findWindow can only find the plug-in's window.
        close();
        PlugInI plugIn = new PlugInTranslator();
        plugIn.execute();
        findWindow();
        assertNotNull(find(frame, TransApplet.class, null));
        assertTrue(go("ATGGCCAAATTTGGGTAACCC", 0).startsWith("5'->3' Frame 1\nMAKFG*P\n"));
    }
}
