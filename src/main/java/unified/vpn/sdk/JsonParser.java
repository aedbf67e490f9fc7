/*
 * Turns a text into an instance of the given class.
 */
package unified.vpn.sdk;

interface JsonParser {

    <T> T parse(String data, Class<T> serializeClass);
}
