# Greets people.
def greet(name)
  if name.empty?
    "Hello, stranger"
  else
    "Hello, #{name}"
  end
end

puts greet("Ruby")
