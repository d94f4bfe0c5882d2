/**
 *The interface a host program calls to start a plug-in.
 */
public interface PlugInI
{
    /**
     * The host program calls this after building the plug-in with its no-argument constructor.
     */
    public void execute();
}
