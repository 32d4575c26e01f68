// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

/** The action that a dialog button runs when it is clicked. */
public interface Closure {
    void exec();
}
