/**
 *Stand-in for the host program that loads plug-ins, which is not part of this project:
 *it loads the named class, casts it to PlugInI and calls execute(), and does no more.
 */
public class PlugInHost
{
    public static void main(String[] args) throws Exception
    {
        // The named class needs a public no-argument constructor and must implement PlugInI.
        PlugInI plugIn = (PlugInI) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        plugIn.execute();
    }
}
