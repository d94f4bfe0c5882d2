/**
 * Static lookup tables for the standard genetic code: a grid of amino acids by codon, and one
 * degenerate IUPAC codon for each one-letter amino acid.
 */
public class CodonTable
{
    /**
     * Base order T, C, A, G gives the index for each codon position in codes.
     */
    public static String[] nucleotides = new String[] {"T", "C", "A", "G"};

    /**
     * Row is 4 × index(first base) + index(third base) and column is index(second base); e.g. ATG:
     * A=2, G=3 gives row 11, T=0 gives column 0, which is "M".
     */
    public static String[][] codes = new String[][] 
        {
        {
            "F", "S", "Y", "C"
        }, 
            {
            "F", "S", "Y", "C"
        }, 
            {
            "L", "S", "*", "*"
        }, 
            {
            "L", "S", "*", "W"
        }, 
            {
            "L", "P", "H", "R"
        }, 
            {
            "L", "P", "H", "R"
        }, 
            {
            "L", "P", "Q", "R"
        }, 
            {
            "L", "P", "Q", "R"
        }, 
            {
            "I", "T", "N", "S"
        }, 
            {
            "I", "T", "N", "S"
        }, 
            {
            "I", "T", "K", "R"
        }, 
            {
            "M", "T", "K", "R"
        }, 
            {
            "V", "A", "D", "G"
        }, 
            {
            "V", "A", "D", "G"
        }, 
            {
            "V", "A", "E", "G"
        }, 
            {
            "V", "A", "E", "G"
        }
    };

    /**
     * Pairs an amino acid, stop, gap or X with one IUPAC pattern; RevTrans scans these rows in
     * order.
     */
    public static String[][] degCodes = new String[][] {{"A","GCN"},
        {"C", "TGY"},
        {"D", "GAY"},
        {"E", "GAR"},
        {"F", "TTY"},
        {"G", "GGN"},
        {"H", "CAY"},
		{"I", "ATH"},
		{"K", "AAR"},
		{"L", "YTN"},
		{"M", "ATG"},
        {"N", "AAY"},
		{"P", "CCN"},
        {"Q", "CAR"},
		{"R", "MGN"},
		{"S", "WSN"},
		{"T", "ACN"},
		{"V", "GTN"},
        {"W", "TGG"},
		{"Y", "TAY"},
		{"*", "TRR"},
        {"-", "---"},
        {"X", "NNN"}};
}
