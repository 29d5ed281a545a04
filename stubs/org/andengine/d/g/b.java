/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Level loader: parses an XML asset with the JDK's SAX parser and calls, for each element, the
 * loader registered for its tag.
 */
package org.andengine.d.g;

public class b {
    private String basePath = "";
    private final java.util.Map<String, org.andengine.d.g.a> loaders = new java.util.HashMap<String, org.andengine.d.g.a>();

    public b() {
    }

    /** Sets the asset folder the file names are relative to (e.g. "level/"). */
    public void a(String assetBasePath) {
        basePath = assetBasePath == null ? "" : assetBasePath;
    }

    public void a(String tag, org.andengine.d.g.a loader) {
        loaders.put(tag, loader);
    }

    /** Parses the asset base path + file; a missing file or a parse error throws IOException. */
    public void a(android.content.res.AssetManager assets, String file) throws java.io.IOException {
        java.io.InputStream in = assets.open(basePath + file);
        try {
            javax.xml.parsers.SAXParser parser = javax.xml.parsers.SAXParserFactory.newInstance().newSAXParser();
            parser.parse(in, new org.xml.sax.helpers.DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName,
                        org.xml.sax.Attributes attributes) {
                    String tag = localName == null || localName.length() == 0 ? qName : localName;
                    org.andengine.d.g.a loader = loaders.get(tag);
                    if (loader != null) {
                        // The entity the loader returns is dropped here, while the engine attaches
                        // it to the entity of the enclosing element.
                        loader.a(attributes);
                    }
                }
            });
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new java.io.IOException("cannot parse " + basePath + file, e);
        } catch (org.xml.sax.SAXException e) {
            throw new java.io.IOException("cannot parse " + basePath + file, e);
        } finally {
            in.close();
        }
    }
}
