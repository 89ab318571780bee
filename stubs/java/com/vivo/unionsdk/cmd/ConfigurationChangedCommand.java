// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.cmd;

/**
 * Tells the service the app's configuration changed.
 */
public class ConfigurationChangedCommand extends Command {
}
