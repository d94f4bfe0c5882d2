/*
 * Builds an AWT window titled Error that shows the trimmed message in one label and disposes
 * itself on close; callers pack and show it.
 */
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *A small window titled "Error" that shows a message.
 */
public class Err extends Frame
{
    public Err(String message)
    {
        setTitle("Error");
        add(new Label(message.trim()));
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });
    }
}
