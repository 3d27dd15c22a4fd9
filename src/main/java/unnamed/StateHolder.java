/*
 * Pairs a State fixed at construction with a StateSubject created fresh for each holder; neither
 * field is reassigned.
 */
package unnamed;

public final class StateHolder {
    public final StateSubject subject = new StateSubject<>();
    public final State state;

    public StateHolder(State state) {
        this.state = state;
    }

    public final State getState() {
        return this.state;
    }

    public final StateSubject getSubject() {
        return this.subject;
    }
}
