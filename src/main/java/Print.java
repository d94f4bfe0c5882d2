/*
 * Splits a text into lines and opens the platform print dialog; if the user accepts, the print job
 * calls print once per page index until it gets NO_SUCH_PAGE. A PrinterException is shown in an
 * Err window.
 */
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 *Prints a text's lines in a monospaced font, page after page.
 */
public class Print implements Printable
{
    private String[] lines;

    public Print(String text)
    {
        lines = text.split("\n");
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        if (job.printDialog())
            {
            try
                {
                job.print();
            }
            catch (PrinterException e)
                {
                Err err = new Err("Error: " + e.getMessage());
                err.pack();
                err.show();
            }
        }
    }
    public int print(Graphics g, PageFormat pf, int page)
    {
        g.setFont(new Font("Monospaced", Font.PLAIN, 10));
        int lineH = g.getFontMetrics().getHeight();
        int ascent = g.getFontMetrics().getAscent();
        // Lines per page is the imageable height over the line height, at least one; a height of
        // 720 with 12-point lines gives 60.
        int perPage = Math.max(1, (int) (pf.getImageableHeight() / lineH));
        if (page * perPage >= lines.length)
            {
            return NO_SUCH_PAGE;
        }
        for (int i = 0; i < perPage && page * perPage + i < lines.length; i++)
            {
            // Each baseline is the line's top plus the ascent, so the first line stays inside the
            // imageable area.
            g.drawString(lines[page * perPage + i], (int) pf.getImageableX(), (int) pf.getImageableY() + i * lineH + ascent);
        }
        return PAGE_EXISTS;
    }
}
