/*
 * A window takes pasted DNA or protein text and shows one of four results in a monospaced pane: a
 * six-frame translation, the same translation aligned under its bases, the longest open reading
 * frame, or a reverse translation to degenerate codons. The Go handler strips the prompt and
 * non-letters, upper-cases the rest and passes the combo index to translate(String,int), which
 * dispatches. All codon lookups go through hm, which init fills with the human codes. Output is
 * laid out in blocks of ten letters, six blocks to a line. main hosts the applet in a Frame and
 * calls init itself.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TransApplet extends Applet
{
    private TextArea ta = new java.awt.TextArea(8, 10);
    private JEditorPane ta2 = new JEditorPane();
    private JButton bn = new JButton("Go");
    private JButton clear = new JButton("Clear"); 
    private JButton print = new JButton("print");
    /**
     * Serves as both the initial text and the marker that removeFirstLine cuts away, so editing it
     * changes what gets stripped.
     */
    private final String start = "Paste (Ctrl-v or Apple-v) single-letter code DNA/protein sequence here:";
    private JComboBox jcb1;
    /**
     * The order must match the indices 0 to 3 tested in translate(String,int).
     */
    private final String[] types = {"Translation", "Translation-include nucleotides", "Find longest ORF w start/stop", "Reverse translation"};
    /**
     * Codon-to-amino-acid lookup used by translate and isOrf; init replaces it, so it must run
     * before Go is pressed.
     */
    private MyHashMap2 hm = new MyHashMap2(); 
    private static int appletW = 850;
    private static int appletH = 500;
    /**
     *Creates a new instance of TransApplet
     */
    public TransApplet()
    {
    }
    /**
     * Filled lazily by getTransApplet; main does not use it and builds its own instance.
     */
    private static TransApplet _instance = null;

    /**
     *Method to actually implement singleton pattern.
     */
    static public TransApplet getTransApplet()
    {
        // Created on the first call; later calls return the same object.
        if (_instance == null) 
            {
            _instance = new TransApplet();
        }
        return _instance;
    }

    public void init()
    {
        // The map must be ready before any button handler runs, because translation and ORF search
        // read it directly.
        hm = new Host("Human").getGeneticCodes();
        this.setSize(new Dimension(appletW, appletH));
        this.setLayout(new BorderLayout());
        ta.setText(start);
        this.add(new JScrollPane(ta), BorderLayout.NORTH);
        this.add(new JScrollPane(ta2), BorderLayout.CENTER);
        JPanel jp = new JPanel();
        jcb1 = new JComboBox(types);
        jp.add(jcb1);
        jp.add(bn);
        jp.add(clear);
        jp.add(print);
        this.add(jp, BorderLayout.SOUTH);
        // Pipeline: cut the prompt, keep only identifier-start characters, upper-case, then
        // dispatch on the combo index.
        bn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String ts = ta.getText();
                String ts2 = removeFirstLine(ts);
                // isJavaIdentifierStart keeps letters but also characters such as '_' and '$';
                // those reach hm as unknown codons and become X.
                String ts3 = removeAllNonLetters(ts2);
                ta2.setText(translate(ts3.toUpperCase(), jcb1.getSelectedIndex()));
            }
        });
        clear.addActionListener(new ActionListener()
         {
             public void actionPerformed(ActionEvent e)
             {
                 ta.setText(start);
                 ta2.setText("");
             }
         });
         print.addActionListener(new ActionListener()
         {
             public void actionPerformed(ActionEvent e)
             {
                 new Print(ta2.getText());
             }
         });
         ta2.setFont(new Font("Monospaced", Font.PLAIN, 12));
         jp.setBackground(new java.awt.Color(238, 213, 183));
         bn.setBackground(new java.awt.Color(255, 255, 255));
         clear.setBackground(new java.awt.Color(255, 255, 255));
         print.setBackground(new java.awt.Color(255, 255, 255));
         jcb1.setBackground(new java.awt.Color(255, 255, 255));
    }
    /**
     * Returns an empty string for any index outside 0 to 3.
     */
    public String translate(String s, int i)
    {
        String s2 = "";
        if (i == 0)
            {
            s2 = format(translate(s));
        }
        if (i == 1)
            {
            s2 = format3(translate(s), s);
        }
        if (i == 2)
            {
            s2 = format(findOrf(s), s);
        }
        if (i == 3)
            {
            // Index 3 needs a protein, so any nucleotide-only input is refused.
            if (checkType(s))
                {
                s2 = format(RevTrans(s));
            }
            else
                {
                s2 = "Please input a protein sequence (single-letter codes).";
            }
        }
        return s2;
    }
    public boolean checkType(String s)
    {
        boolean b = false;
        String s2 = "PVLIMFYWHKRQNEDS";
        String s3 = null;
        // Input counts as protein if it holds any of these letters, since none of them is A, C, G,
        // T or N.
        for (int i = 0; i < s2.length(); i++)
            {
            s3 = s2.substring(i, i + 1);
            int i2 = s.indexOf(s3, 0);
            if (i2 > -1)
                {
                b = true;
                // Jumping i to the end stops the scan after the first hit.
                i = s2.length();
                //just for one instance of identify protein sequence. But it misses some protein that only includes A,G amino acid bases.
            }
        }
        return b;
    }
    /**
     * Frames 0 to 2 read the forward strand from offsets 0, 1 and 2, and frames 3 to 5 read the
     * reverse complement from the same offsets.
     */
    public String[] translate(String s)
    {
        String[] frames = new String[6];
        for (int j = 0; j < 3; j++)
            {
            frames[j] = "";
            for (int i = j; i < s.length(); i = i + 3)
                {
                // Only whole codons are read; e.g. length 10 in frame 1 reads codons starting at
                // 1, 4 and 7, and i=10 is skipped.
                if (i + 3 < s.length() + 1)
                    {
                    //check errors
                    if (hm.get(s.substring(i, i + 3)) == null)
                        {
                        // An unknown codon becomes X and opens its own error window, so a bad
                        // sequence can open many windows.
                        frames[j] = frames[j] + "X";
                        Err err = new Err("Error: unrecognized nucleotide sequences:" + i + "\n");
                        err.show();
                        err.pack();
                    }
                    else
                        {
                        frames[j] = frames[j] + hm.get(s.substring(i, i + 3));
                    }
                }
            }
        }
        // If RC rejects a character it returns "", which leaves all three reverse frames empty.
        String rs = RC(s);
        for (int j = 3; j < 6; j++)
            {
            frames[j] = "";
            for (int i = j - 3; i < rs.length(); i = i + 3)
                {
                if (i + 3 < rs.length() + 1)
                    {
                    //check errors
                    if (hm.get(rs.substring(i, i + 3)) == null)
                        {
                        frames[j] = frames[j] + "X";
                        // The reported i is an offset into the reverse complement, not into the
                        // input.
                        Err err = new Err("Error: unrecognized nucleotide sequences:" + i + "\n");
                        err.show();
                        err.pack();
                    }
                    else
                        {
                        frames[j] = frames[j] + hm.get(rs.substring(i, i + 3));
                    }
                }
            }
        }
        return frames;
    }
    /**
     * Reverses the sequence and complements each base, including the IUPAC ambiguity codes; e.g.
     * "ATGC" gives "GCAT".
     */
    public String RC(String s)
    {
        boolean bHaverrs = false;
        String unknown = new String();
        MyHashMap2 complements = new MyHashMap2();
        complements.put("A", "T");
        complements.put("C", "G");
        complements.put("G", "C");
        complements.put("T", "A");
        // U is accepted as RNA input and complemented to A.
        complements.put("U", "A");
        complements.put("M", "K");
        complements.put("R", "Y");
        complements.put("W", "W");
        complements.put("S", "S");
        complements.put("Y", "R");
        complements.put("K", "M");
        complements.put("V", "B");
        complements.put("H", "D");
        complements.put("D", "H");
        complements.put("B", "V");
        complements.put("N", "N");
        s.trim();
        s = s.toUpperCase();
        char[] cs = s.toCharArray();
        char[] crs = new char[s.length()];
        char[] rc = new char[1];
        for (int i = 0; i < s.length(); i++)
            {
            rc[0] = cs[i];
            // A space stays in its mirrored position instead of being complemented.
            if (new String(rc).equals(" "))
              {
              // Writing to s.length()-1-i reverses the order while the bases are complemented.
              crs[s.length() - 1 - i] = ' ';
            }
            else if (complements.containsKey(new String(rc)))
            {
          crs[s.length() - 1 - i] = complements.get(new String(rc)).toCharArray()[0];
        }
        else
          {
          bHaverrs = true;
          unknown += " " + new String(rc);
        }
      }
      // A single unknown character makes the whole result empty, after one error window that
      // covers them all.
      if (bHaverrs)
        {
        Err err = new Err("Error: Unrecognized DNA codes.\n");
        err.pack();
        err.show();
        return "";
      }
      else
        {
        return new String(crs);
      }
    }
    public String removeFirstLine(String s)
    {
        if (s.indexOf(start) > -1)
            {
            // Everything up to and including the prompt is removed, including any text typed
            // before it.
            s = s.substring(s.indexOf(start) + start.length(), s.length());
        }
        return s.trim();
    }

    public String removeAllNonLetters(String original)
    {
        // Compacts in place: IN is the write position and OUT the read position, so kept
        // characters slide left.
        StringBuffer s = new StringBuffer(original);
        int IN = 0;
        int OUT = s.length();

        // skip initial letters:
        for (IN = 0; (IN < s.length()) && (Character.isJavaIdentifierStart(s.charAt(IN))); IN++);
        // e.g. "AT G1C": IN stops at the space (2), then G and C are copied to 2 and 3, and
        // setLength(4) gives "ATGC".
        if (IN < s.length())
            {
            for (OUT = IN + 1; OUT < s.length(); OUT++)
                {
                if (Character.isJavaIdentifierStart(s.charAt(OUT)))
                    {
                    s.setCharAt(IN++, s.charAt(OUT));
                }
            }
        }
        s.setLength(IN);
        return s.toString();
    }
    public String removeAllNumbers(String original)
    {
        StringBuffer s = new StringBuffer(original);
        int IN = 0;
        int OUT = s.length();

        // skip initial non-digits:
        for (IN = 0; (IN < s.length()) && (!Character.isDigit(s.charAt(IN))); IN++);
        if (IN < s.length())
            {
            for (OUT = IN + 1; OUT < s.length(); OUT++)
                {
                if (!Character.isDigit(s.charAt(OUT)))
                    {
                    s.setCharAt(IN++, s.charAt(OUT));
                }
            }
        }
        s.setLength(IN);
        return s.toString();
    }
    /**
     * Expects at most six frames, because the label array has only six entries.
     */
    public String format(String[] ss)
    {
        String res = "";
        String[] frame = new String[]
        {
            "5'->3' Frame 1", "5'->3' Frame 2", "5'->3' Frame 3", "3'->5' Frame 1", "3'->5' Frame 2", "3'->5' Frame 3"
        };
        for (int i = 0; i < ss.length; i++)
            {
            res = res + frame[i] + "\n" + format(ss[i]) + "\n\n";
        }
        return res;
    }
    // format the nucleotides of each frame together with its translation.
    public String format3(String[] ss, String s)
    {
        // Reverse frames are aligned against the reverse complement, so their positions count
        // along that strand.
        String rs = RC(s);
        String res = "";
        String[] frame = new String[]
        {
            "5'->3' Frame 1", "5'->3' Frame 2", "5'->3' Frame 3", "3'->5' Frame 1", "3'->5' Frame 2", "3'->5' Frame 3"
        };
        for (int i = 0; i < ss.length; i++)
            {
            if (i < 3)
                {
                res = res + frame[i] + "\n" + format(s, ss[i], i) + "\n\n";
            }
            else
                {
                // i-3 turns frames 3 to 5 into reading-frame offsets 0 to 2.
                res = res + frame[i] + "\n" + format(rs, ss[i], i - 3) + "\n\n";
            }
        }
        return res;
    }
    public String format(String s, String ss, int i)
    {
        // Builds two parallel lines: the bases in lower case, and under each codon its amino acid
        // placed below the middle base.
        s = s.toLowerCase();
        String temp = "";
        String res = "";
        String ms = "";
        // The first i bases, before the frame starts, get blank spaces underneath.
        for (int k = 0; (k < i) && (k < s.length()); k++)
            {
            temp = temp + s.substring(k, k + 1);
            ms = ms + " ";
        }
        int leftmost = 1;
        int total = 1;
        int phase = 1;
        for (int k = i; k < s.length(); k++)
            {
            temp = temp + s.substring(k, k + 1);
            // Phase runs 1, 2, 3 within each codon, and only phase 2 (the middle base) gets the
            // letter.
            if (phase == 2)
                {

                // This tests (k-i)/3 < ss.length(), so the bases of a trailing partial codon get
                // blanks.
                if ((k - i) / 3 + 1 < ss.length() + 1)
                    {
                    ms = ms + ss.substring((k - i) / 3, (k - i) / 3 + 1);
                }
                else
                    {
                    ms = ms + " ";
                }
            }
            else
                {
                ms = ms + " ";
            }
            phase = phase + 1;
            if (phase == 4)
                {
                phase = 1;
            }
            if (leftmost < 10)
                {
                leftmost++;
            }
            else
                {
                leftmost = 1;
                // A line is flushed after 60 framed bases. With i=2 the first line holds 62 bases
                // and is labelled 62, since the label is k+1 on the whole strand.
                if (total < 6)
                    {
                    total++;
                }
                else
                    {
                    total = 1;
                    res = res + temp + "  " + (k + 1) + "\n";
                    res = res + ms + "\n";
                    temp = "";
                    ms = "";
                }
            }
        }
        // Prints whatever is left over from a final short line.
        if (temp.length() > 0)
            {
            res = res + temp + "\n";
            res = res + ms + "\n";
        }
        res = markMS(res);
        return res;
    }
    /**
     * Splits the text into groups of ten separated by spaces, with a newline after every sixth
     * group; e.g. 25 letters give groups of 10, 10 and 5.
     */
    public String format(String s)
    {
        String res = "";
        int leftmost = 1;
        int total = 1;
        for (int k = 0; k < s.length(); k++)
            {
            res = res + s.substring(k, k + 1);
            if (leftmost < 10)
                {
                leftmost++;
            }
            else
                {
                leftmost = 1;
                if (total < 6)
                    {
                    total++;
                    res = res + " ";
                }
                else
                    {
                    total = 1;
                    res = res + "\n";
                }
            }
        }
        res = markMS(res);
        return res;
    }
    /**
     * Like format(String), but each full line of 60 letters ends with two spaces and its position,
     * e.g. "  60".
     */
    public String format2(String s)
    {
        String res = "";
        int leftmost = 1;
        int total = 1;
        for (int k = 0; k < s.length(); k++)
            {
            res = res + s.substring(k, k + 1);
            if (leftmost < 10)
                {
                leftmost++;
            }
            else
                {
                leftmost = 1;
                if (total < 6)
                    {
                    total++;
                    res = res + " ";
                }
                else
                    {
                    total = 1;
                    res = res + "  " + (k + 1) + "\n";
                }
            }
        }
        res = markMS(res);
        return res;
    }
    // format Open reading frames
    public String format(int[] orf, String s)
    {
        String res = "";
        res += "Orf start: " + (orf[0] + 1) + " end: " + orf[1] + "\n";
        // orf[2]==1 means the coordinates refer to the reverse complement. Only frame 0 of the
        // slice is shown, because the slice already begins at the start codon.
        res += format2(translate((orf[2] == 1 ? RC(s) : s).substring(orf[0], orf[1]))[0]);
        return res;
    }
    // find open regions
    public int[] findOrf(String s)
    {
        int[] orf = new int[3];
        orf[0] = 0;//remember start
        orf[1] = 0;//remember end
        orf[2] = 0;//coding frame
        String rs = RC(s);
        for (int i = 0; i < s.length() - 1; i++)
            {
            // j counts down and only lengths longer than the current best are tried; after a hit
            // the bound equals that j, so the loop ends there.
            for (int j = s.length(); j > (i + orf[1] - orf[0]); j--)
                {
                if (isOrf(s.substring(i, j)))
                    {
                    orf[0] = i;
                    orf[1] = j;
                }
            }
        }
        // The reverse strand replaces the forward result only if its ORF is strictly longer, so
        // ties go to the forward strand and the earlier start.
        for (int i = 0; i < rs.length() - 1; i++)
            {
            for (int j = rs.length(); j > (i + orf[1] - orf[0]); j--)
                {
                if (isOrf(rs.substring(i, j)))
                    {
                    orf[0] = i;
                    orf[1] = j;
                    orf[2] = 1;
                }
            }
        }
        // Trims the end down to a codon boundary; e.g. start 0 and end 11 give end 9. If nothing
        // is found, every field stays 0.
        orf[1] = (orf[1] - orf[0]) / 3 * 3 + orf[0];
        return orf;
    }
    public boolean isOrf(String s)
    {
        boolean ans = false;
        boolean b = false;
        // Needs more than six bases, a first codon that maps to M, and a last whole codon, at
        // floor(len/3)*3-3, that maps to a stop.
        if ((s.length() > 6) && "M".equals(hm.get(s.substring(0, 3))) && "*".equals(hm.get(s.substring((s.length() / 3 * 3) - 3, s.length() / 3 * 3))))
            {
            for (int i = 0; i < s.length() - 3; i += 3)
                {
                // Checks only the codons before the last whole one; e.g. length 10 checks offsets
                // 0 and 3, while offset 6 holds the stop.
                if (i + 3 < s.length() - 2)
                    {
                    if ("*".equals(hm.get(s.substring(i, i + 3))))
                        {
                        b = true;
                    }
                }
            }
            if (!b)
                {
                ans = true;
            }
        }
        return ans;
    }
    /**
     * Concatenates one degenerate codon for each residue; e.g. "MW" gives "ATGTGG". Letters
     * missing from degCodes are dropped without notice.
     */
    public String RevTrans(String s)
    {
        String ss = new String();
        String ups = s.toUpperCase();
        String codeString = new String();
        String[][] Codes = CodonTable.degCodes;
        for (int i = 0; i < ups.length(); i++)
            {
            ss = ups.substring(i, i + 1);
            for (int ii = 0; ii < Codes.length; ii++)
                {
                if (ss.equals(Codes[ii][0]))
                    {
                    codeString += Codes[ii][1];
                }
            }
        }
        return codeString;
    }
    public String markMS(String s)
    {
        String ans = "";
        String ss = "";
        for (int i = 0; i < s.length(); i++)
            {
            ss = s.substring(i, i + 1);
            if (ss.equals("M"))
                {
                ans += ss;
            }
            else if (ss.equals("*"))
                {
                ans += ss;
            }
            else
                {
                ans += ss;
            }
        }
        return ans;
    }
    public void cleanup()
    {
    }
    public static void main(String[] args)
    {
        // Builds its own instance rather than the singleton, and calls init by hand because no
        // applet container will.
        TransApplet app = new TransApplet();
        final Frame frame = new Frame();
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // Only disposes the frame; it does not call System.exit.
                frame.dispose();
            }
        });
        frame.setTitle("Res Translation 1.0");
        frame.add(app, BorderLayout.CENTER);
        app.init();
        frame.setSize(appletW, appletH);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window on the screen.
        frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
        frame.setVisible(true);
    }
}
