public class PlugInTranslator implements PlugInI
{

    /**
     *Creates a new instance of PlugInTranslator
     */
    public PlugInTranslator()
    {}

    /**
     * Opens the translator in its own window through TransApplet.main.
     */
    public void execute()
    {
        TransApplet.getTransApplet();
        TransApplet.main(new String[] {"TransApplet"});
    }
}
