/**
 *The genetic code of a host. CodonTable holds one code, so every host gets it.
 */
public class Host
{
    /**
     * The name is ignored, so every host gets the same single table.
     */
    public Host(String name)
    {
    }
    // codons to one-letter amino acids; CodonTable.codes is indexed [4 * first + third][second].
    public MyHashMap2 getGeneticCodes()
    {
        MyHashMap2 hm = new MyHashMap2();
        String[] n = CodonTable.nucleotides;
        for (int first = 0; first < 4; first++)
            {
            for (int second = 0; second < 4; second++)
                {
                for (int third = 0; third < 4; third++)
                    {
                    // For example, first 0, second 1 and third 2 give the key n[0]+n[1]+n[2] and
                    // read codes[2][1].
                    hm.put(n[first] + n[second] + n[third], CodonTable.codes[4 * first + third][second]);
                }
            }
        }
        return hm;
    }
}
