import java.util.HashMap;

/**
 *The String to String map TransApplet keeps its codes in.
 */
public class MyHashMap2 extends HashMap<String, String>
{
}
