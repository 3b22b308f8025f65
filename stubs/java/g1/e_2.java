// A small replacement for the colour picker library's on-selected listener (compiled name g1.e_2).
package g1;

public interface e_2 {
    void a(int colour);
}
