/*
 * Subclass of the library's FileProvider with no code of its own.
 */
package ca.elvenix.smartclass.Service;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
