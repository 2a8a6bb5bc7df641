// Working replacement for LitePal's model base class; the app calls none of its members.
package org.litepal.crud;

/** Base class of the models that LitePal stores. */
public class LitePalSupport {
}
