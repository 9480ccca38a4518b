package nl.ixrivik.xcc.common.util;

/**
 * Performs character replacements in a string.
 */
public class CharacterReplacer {

    private String[] lookupTable = new String[256];

    /**
     * Constructs a replacer from pairs of character (first token) and
     * replacement (second token)
     */
    public CharacterReplacer(String[][] entities) {
        load(entities);
    }

    /**
     * Replaces the characters in the given input string using the lookup table
     *
     * @param text Input text
     * @return Replaced text
     */
    public String replace(final String text) {

        StringBuilder result = new StringBuilder();

        char[] chars = text.toCharArray();
        for (Character character : chars) {

            String entity = null;
            if (character < lookupTable.length) {
                entity = lookupTable[character];
            }

            if (entity != null) {
                result.append(entity);
            } else {
                result.append(character);
            }

        }

        return result.toString();
    }

    private void load(String[][] entities) {

        for (String[] pair : entities) {
            lookupTable [(pair[0].charAt(0))] = pair[1];
        }

    }

}
