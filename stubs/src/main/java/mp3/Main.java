package mp3;

/**
 * Stand-in for the MP3 encoder that 003 imports as mp3.Main, which no registry serves: it hands
 * on to jump3r's encoder, whose run(String[]) takes the same LAME-style arguments.
 */
public class Main extends de.sciss.jump3r.Main
{
}
