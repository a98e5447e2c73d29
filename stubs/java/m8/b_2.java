// Stand-in for a task-success listener: a(result) receives the task's result.
package m8;

public interface b_2 {
    void a(Object result);
}
