/*
 * Package-private class with no fields, methods or behavior of its own.
 */
package com.torveren.free.stickersapp.adapters;

class EmptyPlaceholder {
}
